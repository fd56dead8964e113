/*
 * Lists log group names as string constants. Because they are compile-time constants, they can be
 * used directly as SysLog's group, which LogAopAction requires to be non-blank on the method or
 * its class. The protected constructor blocks instantiation from other packages, except through
 * subclasses.
 */
package com.lanlera.admin.log;

public class SystemLogGroup {
    public static final String AUTH = "auth";
    public static final String ROLE = "role";
    public static final String ADMIN = "admin";
    public static final String DEPT = "dept";
    public static final String MENU = "menu";
    public static final String LOG = "log";
    public static final String DICT = "dict";
    public static final String APP_INFO = "app_info";
    public static final String GATEWAY_SERVICE = "gateway_service";
    public static final String GATEWAY_AUTHORIZE = "gateway_authorize";
    public static final String GATEWAY_ROUTE = "gateway_route";
    public static final String GATEWAY_METRIC = "gateway_metric";
    public static final String GRAY_RULE = "gray_rule";
    public static final String GRAY_SERVICE = "gray_service";
    public static final String AUDIT_INFO = "audit_info";
    public static final String MOCK_SERVICE = "mock_service";
    public static final String CODE_GENERATE = "code_generate";
    public static final String CODE_TEMPLATE = "code_template";

    protected SystemLogGroup() {
    }
}
