/*
 * Operation types for SysLog. Their codes, 0 to 9, are what LogAopAction stores in a log entry,
 * and each description equals the constant's name.
 */
package com.lanlera.admin.log;

/**
 * 日志类型枚举
 */
public enum LogType {
    /**
     * code 0-9
     */
    SELECT(0, "SELECT"),
    ADD(1, "ADD"),
    DELETE(2, "DELETE"),
    EDIT(3, "EDIT"),
    IMPORT(4, "IMPORT"),
    EXPORT(5, "EXPORT"),
    AUDITING(6, "AUDITING"),
    LOGIN(7, "LOGIN"),
    REGISTER(8, "REGISTER"),
    OTHER(9, "OTHER");

    public final int code;

    public final String desc;

    LogType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
