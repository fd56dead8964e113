package com.lanlera.web.feign.client;

import com.lanlera.client.model.Request;
import com.lanlera.web.feign.client.req.LogRequest;

/**
 * Stand-in for the framework's client of the SCC log service.
 */
public interface SccLogClient {

    void insertLog(Request<LogRequest> request);
}
