package com.lanlera.web.feign.client;

import com.alibaba.fastjson.JSON;
import com.lanlera.client.model.Request;
import com.lanlera.web.feign.client.req.LogRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the SCC log service: writes each log it receives to the application log as JSON.
 */
@Component
public class LocalSccLogService implements SccLogClient {

    private static final Logger log = LoggerFactory.getLogger(LocalSccLogService.class);

    @Override
    public void insertLog(Request<LogRequest> request) {
        log.info("insertLog {}", JSON.toJSONString(request.getData()));
    }
}
