/*
 * Checks the SysLog aspect end to end: requests go through MockMvc to ExampleController or the
 * local endpoint, and a spy on the SccLogClient bean captures the LogRequest the aspect sends.
 * Each test seeds state first, the user name in the per-thread request context and the old and new
 * details or a whole preset log through LogAopAction's static setters. MockMvc runs a request on
 * the test thread, so the context is cleared after each test, or its thread-local values would
 * reach the next one.
 */
package com.lanlera.admin.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.lanlera.admin.annotation.SysLog;
import com.lanlera.admin.example.ExampleApplication;
import com.lanlera.client.context.RequestContextHolder;
import com.lanlera.client.model.Request;
import com.lanlera.web.feign.client.SccLogClient;
import com.lanlera.web.feign.client.req.LogRequest;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
@Import(LogAopActionTest.NoGroupEndpoint.class)
class LogAopActionTest {

    /**
     * No group on the method or the class; not a stereotype, so only this test registers it.
     */
    @RequestMapping
    @ResponseBody
    static class NoGroupEndpoint {
        /**
         * Has a type but no group anywhere, to show that the aspect sends nothing yet the method
         * still answers.
         */
        @SysLog(type = LogType.OTHER)
        @GetMapping("/no-group")
        public String ping() {
            return "pong";
        }
    }

    @Autowired
    MockMvc mockMvc;

    /**
     * A spy keeps the real LocalSccLogService working while recording its insertLog calls.
     */
    @SpyBean
    SccLogClient sccLogClient;

    @AfterEach
    void clearContext() {
        RequestContextHolder.getContext().clear();
    }

    @SuppressWarnings("unchecked")
    private LogRequest sent() {
        // The raw Request.class has to be taken as the generic type, which is why the unchecked
        // warning is suppressed.
        ArgumentCaptor<Request<LogRequest>> captor = ArgumentCaptor.forClass(Request.class);
        // verify without a count demands exactly one call, so a second log sent during the same
        // test fails here.
        verify(sccLogClient).insertLog(captor.capture());
        return captor.getValue().getData();
    }

    @Test
    void annotatedCallSendsLogBuiltFromAnnotationAndDetails() throws Exception {
        // Expected back as logUser, read by the aspect from this thread's context.
        RequestContextHolder.getContext().put("userName", "alice");
        LogAopAction.setOldDetail(Collections.singletonMap("v", 1));
        LogAopAction.setNewDetail(Collections.singletonMap("v", 2));

        mockMvc.perform(get("/export").param("name", "report")).andExpect(status().isOk());

        LogRequest log = sent();
        assertEquals(SystemLogGroup.LOG, log.getLogGroup());
        assertEquals(LogType.EXPORT.code, log.getLogType());
        assertEquals("/export", log.getLogAction());
        assertEquals("report", log.getLogOperated());
        assertEquals("alice", log.getLogUser());
        // Expected to be the application name, which SystemUtil takes from
        // spring.application.name.
        assertEquals("lanlera-admin-example", log.getSystemCode());
        assertEquals("127.0.0.1", log.getLogIp());
        // The details are sent as JSON text.
        assertEquals("{\"v\":1}", log.getLogOldDetail());
        assertEquals("{\"v\":2}", log.getLogDetail());
    }

    @Test
    void presetLogIsSentInsteadOfAnnotationAndItsDetailsDoNotReachTheNextLog() throws Exception {
        LogRequest preset = new LogRequest();
        preset.setLogGroup("preset");
        preset.setLogAction("custom");
        LogAopAction.setLog(preset);
        LogAopAction.setNewDetail(Collections.singletonMap("v", 2));

        mockMvc.perform(get("/template")).andExpect(status().isOk());

        LogRequest log = sent();
        // The preset object itself is sent, and systemCode, which the test never set, has still
        // been filled in.
        assertSame(preset, log);
        assertEquals("custom", log.getLogAction());
        assertEquals("lanlera-admin-example", log.getSystemCode());

        // Forgets the calls so far, so that sent() sees only the next request's log.
        clearInvocations(sccLogClient);
        mockMvc.perform(get("/export")).andExpect(status().isOk());
        // The new detail set before the first request is gone, and a detail never set is sent as
        // empty text, not null.
        assertEquals("", sent().getLogDetail());
    }

    @Test
    void missingGroupSendsNothingButMethodAnswers() throws Exception {
        mockMvc.perform(get("/no-group")).andExpect(content().string("pong"));

        verify(sccLogClient, never()).insertLog(any());
    }
}
