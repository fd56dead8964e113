/*
 * Plain bean for one log record; every setter only stores its value, and LocalSccLogService writes
 * the whole bean out as JSON.
 */
package com.lanlera.web.feign.client.req;

import java.util.Date;

/**
 * Stand-in for the framework's log record, as sent to the SCC log service.
 */
public class LogRequest {

    private String logGroup;
    private Integer logType;
    private String logAction;
    private String logRemark;
    private String logOperated;
    private String logOldDetail;
    private String logDetail;
    private String logUser;
    private String systemCode;
    private String logIp;
    private Date logTime;

    public String getLogGroup() {
        return logGroup;
    }

    public void setLogGroup(String logGroup) {
        this.logGroup = logGroup;
    }

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public String getLogAction() {
        return logAction;
    }

    public void setLogAction(String logAction) {
        this.logAction = logAction;
    }

    public String getLogRemark() {
        return logRemark;
    }

    public void setLogRemark(String logRemark) {
        this.logRemark = logRemark;
    }

    public String getLogOperated() {
        return logOperated;
    }

    public void setLogOperated(String logOperated) {
        this.logOperated = logOperated;
    }

    public String getLogOldDetail() {
        return logOldDetail;
    }

    public void setLogOldDetail(String logOldDetail) {
        this.logOldDetail = logOldDetail;
    }

    public String getLogDetail() {
        return logDetail;
    }

    public void setLogDetail(String logDetail) {
        this.logDetail = logDetail;
    }

    public String getLogUser() {
        return logUser;
    }

    public void setLogUser(String logUser) {
        this.logUser = logUser;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getLogIp() {
        return logIp;
    }

    public void setLogIp(String logIp) {
        this.logIp = logIp;
    }

    public Date getLogTime() {
        return logTime;
    }

    public void setLogTime(Date logTime) {
        this.logTime = logTime;
    }
}
