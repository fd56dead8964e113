/*
 * Sends an audit log entry through SccLogClient after each SysLog-annotated method finishes. The
 * entry is either a LogRequest that the method preset in its thread with setLog, or one built from
 * the annotation, the class-level group, the request URI and parameters, and the old and new
 * detail JSON stored with setOldDetail and setNewDetail. In both cases the user, system name,
 * client IP and time are filled in before sending. Because the hand-off uses thread locals, the
 * setters must run on the request thread, inside the annotated method, before this advice fires.
 */
package com.lanlera.admin.log;

import cn.hutool.core.date.DateUtil;
import cn.hutool.extra.servlet.ServletUtil;

import com.alibaba.fastjson.JSON;
import com.lanlera.admin.annotation.SysLog;
import com.lanlera.client.constant.CommonReturnCode;
import com.lanlera.client.context.RequestContextHolder;
import com.lanlera.client.exception.BizException;
import com.lanlera.client.model.Request;
import com.lanlera.client.system.SystemUtil;
import com.lanlera.web.feign.client.SccLogClient;
import com.lanlera.web.feign.client.req.LogRequest;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class LogAopAction {

    private static final Logger log = LoggerFactory.getLogger(LogAopAction.class);

    /**
     * Per-thread hand-off from the annotated method to the advice. getLog always removes its
     * value; the detail getters remove only non-blank values, and recordLog removes the details
     * once it has sent or failed.
     */
    private static final ThreadLocal<String> OLD_DETAIL_THREAD_LOCAL = new ThreadLocal<>();
    private static final ThreadLocal<String> NEW_DETAIL_THREAD_LOCAL = new ThreadLocal<>();
    /**
     * When recordLog finds a preset LogRequest here, it sends that instead of building one, and
     * overwrites only the user, system code, IP and time.
     */
    private static final ThreadLocal<LogRequest> LOG_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * Keys that carry the annotation's attributes from getLogMark to initLogDto.
     */
    private static final String LOG_GROUP = "group";
    private static final String LOG_TYPE = "type";
    private static final String LOG_ACTION = "action";
    private static final String LOG_REMARK = "remark";
    private static final String LOG_OPERATED = "operated";

    /**
     * Optional, so the aspect still loads without the client bean; recordLog then only warns and
     * sends nothing.
     */
    @Autowired(required = false)
    private SccLogClient sccLogClient;

    @After(value = "@annotation(com.lanlera.admin.annotation.SysLog)")
    public void recordLog(JoinPoint joinPoint) {
        if (sccLogClient == null) {
            log.warn("scc not available");
            return;
        }
        // Read and cleared before the try, so a preset log is used up even if sending it fails.
        LogRequest logObject = getLog();
        try {
            if (logObject == null) {
                logObject = initLogDto(joinPoint);
            }
            // String.valueOf records the text "null" when the context has no userName.
            logObject.setLogUser(String.valueOf(RequestContextHolder.getContext().get("userName")));
            logObject.setSystemCode(SystemUtil.getSystemConfig().getName());

            // requireNonNull throws outside a servlet request; the catch below logs the error, and
            // no entry is sent.
            HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(org.springframework.web.context.request.RequestContextHolder.getRequestAttributes())).getRequest();

            logObject.setLogIp(ServletUtil.getClientIP(request));
            logObject.setLogTime(DateUtil.date());
            Request<LogRequest> logRequest = new Request<>();
            logRequest.setData(logObject);
            // Send failures are logged, not rethrown, so they never change the annotated method's
            // result.
            sccLogClient.insertLog(logRequest);
        } catch (Exception e) {
            // logObject is still null here if building it failed, and fastjson writes it as
            // "null".
            log.error("insertLog error:{}", JSON.toJSONString(logObject), e);
        } finally {
            // Details unread because of a preset log or an error must not reach a later log.
            OLD_DETAIL_THREAD_LOCAL.remove();
            NEW_DETAIL_THREAD_LOCAL.remove();
        }
    }

    private LogRequest initLogDto(JoinPoint joinPoint) {
        LogRequest logRequest = new LogRequest();
        Map<String, String> params = getParams();
        Map<String, Object> map = getLogMark(joinPoint);
        logRequest.setLogGroup(map.get(LOG_GROUP).toString());
        logRequest.setLogType((Integer) map.get(LOG_TYPE));
        logRequest.setLogAction(map.get(LOG_ACTION).toString());
        logRequest.setLogRemark(map.get(LOG_REMARK).toString());
        // operated names a request parameter whose value identifies the changed item. For example,
        // operated="id" with ?id=42 gives "42"; a missing or multi-valued id gives null.
        if (StringUtils.isNotBlank(map.get(LOG_OPERATED).toString())) {
            logRequest.setLogOperated(params.get(String.valueOf(map.get(LOG_OPERATED))));
        }
        // Each getter gives an empty string when the method stored no detail.
        logRequest.setLogOldDetail(getOldDetail());
        logRequest.setLogDetail(getNewDetail());
        return logRequest;
    }

    private Map<String, Object> getLogMark(JoinPoint joinPoint) {
        Map<String, Object> map = new HashMap<>(5);

        // Loads the runtime class of the target object by name, and throws SYSTEM_ERROR if the
        // name cannot be resolved.
        String targetName = joinPoint.getTarget().getClass().getName();
        Class<?> targetClass;
        try {
            targetClass = Class.forName(targetName);
        } catch (ClassNotFoundException e) {
            throw new BizException(CommonReturnCode.SYSTEM_ERROR);
        }

        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();

        Method method = methodSignature.getMethod();

        // The annotation is read from the method the signature reports; if it is not found there,
        // the SYSTEM_ERROR is logged by recordLog, and no entry is sent.
        SysLog sysLog = method.getAnnotation(SysLog.class);
        if (sysLog == null) {
            throw new BizException(CommonReturnCode.SYSTEM_ERROR);
        }
        map.put(LOG_GROUP, sysLog.group());
        map.put(LOG_TYPE, sysLog.type().code);
        map.put(LOG_ACTION, sysLog.action());
        map.put(LOG_REMARK, sysLog.remark());
        map.put(LOG_OPERATED, sysLog.operated());
        // A blank action falls back to the request URI, such as "/admin/role/add".
        if (map.get(LOG_ACTION) == null || StringUtils.isBlank(map.get(LOG_ACTION).toString())) {
            HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(org.springframework.web.context.request.RequestContextHolder.getRequestAttributes())).getRequest();
            map.put(LOG_ACTION, request.getRequestURI());
        }
        // The class annotation fills the group only when the method's group is blank; its other
        // attributes are ignored.
        SysLog classSysLog = targetClass.getAnnotation(SysLog.class);
        if (classSysLog != null && StringUtils.isBlank(map.get(LOG_GROUP).toString())) {
            map.put(LOG_GROUP, classSysLog.group());
        }
        // An entry needs a group, so one that is still blank aborts building it.
        if (map.get(LOG_GROUP) == null || StringUtils.isBlank(map.get(LOG_GROUP).toString())) {
            throw new BizException(CommonReturnCode.SYSTEM_ERROR);
        }
        return map;
    }

    /**
     * Keeps only parameters that have exactly one non-empty value. For example,
     * ?id=5&tag=a&tag=b&x= yields {id=5}.
     */
    private Map<String, String> getParams() {
        HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(org.springframework.web.context.request.RequestContextHolder.getRequestAttributes())).getRequest();
        Map<String, String> map = new HashMap<>(5);
        Enumeration<String> paramNames = request.getParameterNames();
        while (paramNames.hasMoreElements()) {
            String paramName = paramNames.nextElement();

            String[] paramValues = request.getParameterValues(paramName);
            if (paramValues.length == 1) {
                String paramValue = paramValues[0];
                if (paramValue.length() != 0) {
                    map.put(paramName, paramValue);
                }
            }
        }
        return map;
    }

    private String getOldDetail() {
        String oldDetail = OLD_DETAIL_THREAD_LOCAL.get();
        if (StringUtils.isNotBlank(oldDetail)) {
            OLD_DETAIL_THREAD_LOCAL.remove();
            return oldDetail;
        }
        return StringUtils.EMPTY;
    }

    private String getNewDetail() {
        String newDetail = NEW_DETAIL_THREAD_LOCAL.get();
        if (StringUtils.isNotBlank(newDetail)) {
            NEW_DETAIL_THREAD_LOCAL.remove();
            return newDetail;
        }
        return StringUtils.EMPTY;
    }

    private LogRequest getLog() {
        LogRequest logRequest = LOG_THREAD_LOCAL.get();
        LOG_THREAD_LOCAL.remove();
        return logRequest;
    }

    /**
     * Serialised to JSON at once, so changes made to the object afterwards do not reach the log.
     * If serialisation fails, the error is only logged and any earlier value stays in place.
     */
    public static void setNewDetail(Object newDetail) {
        try {
            NEW_DETAIL_THREAD_LOCAL.set(JSON.toJSONString(newDetail));
        } catch (Exception e) {
            log.error("newDetailThreadLocal", e);
        }
    }

    /**
     * Typically called before the change with the current state, paired with setNewDetail
     * afterwards; JSON is taken immediately, as it is for the new detail.
     */
    public static void setOldDetail(Object oldDetail) {
        try {
            OLD_DETAIL_THREAD_LOCAL.set(JSON.toJSONString(oldDetail));
        } catch (Exception e) {
            log.error("oldDetailThreadLocal", e);
        }
    }

    public static void setLog(LogRequest logRequest) {
        try {
            LOG_THREAD_LOCAL.set(logRequest);
        } catch (Exception e) {
            log.error("logThreadLocal", e);
        }
    }

}
