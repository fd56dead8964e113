/*
 * Fixed audit outcomes, each pairing a numeric code with a display text.
 */
package com.lanlera.admin.audit;

public enum AuditState {
    PASS(0, "Approve"),
    REFUSE(1, "Audit refused"),
    WAIT(2, "pending review");

    public final int code;
    public final String desc;

    AuditState(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
