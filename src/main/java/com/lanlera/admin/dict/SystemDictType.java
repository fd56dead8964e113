/*
 * Collects dictionary type keys as public string constants, so callers share one spelling of each
 * key. Several of them point, through their Javadoc, to the enum or constant class whose values
 * they describe, such as audit states, log groups and log types. The protected constructor blocks
 * instantiation from other packages, except through subclasses.
 */
package com.lanlera.admin.dict;

public class SystemDictType {

    public static final String CACHE_BUSINESS = "cache_business";
    public static final String CACHE_SYSTEM = "cache_system";
    /**
     * 系统编号
     */
    public static final String SYSTEM_CODE = "system_code";
    /**
     * {@link com.lanlera.admin.audit.AuditState}
     */
    public static final String AUDIT_STATE = "audit_state";
    public static final String SWITCH_STATE = "switch_state";
    public static final String DICT_ICON = "dict_icon";
    /**
     * {@link com.lanlera.admin.log.SystemLogGroup}
     */
    public static final String LOG_GROUP = "log_group";
    /**
     * {@link com.lanlera.admin.log.LogType}
     */
    public static final String LOG_TYPE = "log_type";
    public static final String GROUP_NAME = "group_name";
    public static final String CODE_GENERATE_TYPE = "code_generate_type";

    public static final String CODE_MODEL_TYPE = "code_model_type";
    public static final String CODE_WRITE_TYPE = "code_write_type";

    /**
     * 构造函数
     */
    protected SystemDictType() {
    }
}
