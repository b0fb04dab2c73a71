package com.dranolor.framework.ip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

class WebServiceTest extends WebTestBase {

    @Test
    void apiInfoAnswersAndSelfDataAnswersNotFoundThroughItsHandler() throws Exception {
        perform(get("/webservice/businessData")).andExpect(content().string("this apis  businessData is work"));
        perform(get("/webservice/fileChange")).andExpect(content().string("restful apis统一支撑平台文件迁移转换接口正常"));
        JSONObject notFound = json(get("/webservice/businessData/selfData/7"));
        assertEquals("404 NOT_FOUND", notFound.getString("code"));
        assertEquals("7", notFound.getString("desc"));
    }

    /**
     * transmitData calls the test endpoint of the program at localhost:8080 with its id: a server there
     * hands the call to the program; the empty answer ends in the not-found handler.
     */
    @Test
    void transmitDataAnswersNotFoundWhenTheOtherSystemGivesNothing() throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        // A one-element array lets the handler lambda record the path it was asked for, since
        // captured locals must be effectively final.
        String[] asked = new String[1];
        other.createContext("/dranolor-ip/system/", exchange -> {
            asked[0] = exchange.getRequestURI().getPath();
            try {
                MockHttpServletResponse answer = perform(get(exchange.getRequestURI().getPath()
                    .substring("/dranolor-ip/system".length()))).andReturn().getResponse();
                byte[] body = answer.getContentAsByteArray();
                // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked
                // body of unknown length.
                exchange.sendResponseHeaders(answer.getStatus(), body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
            } catch (Exception e) {
                // Any failure in the replay answers 500 with no body.
                exchange.sendResponseHeaders(500, -1);
            }
            // Closing the exchange ends the response, so the caller's request completes.
            exchange.close();
        });
        other.start();
        try {
            JSONObject notFound = json(get("/webservice/businessData/transmitData/9"));
            assertEquals("404 NOT_FOUND", notFound.getString("code"));
            assertEquals("9", notFound.getString("desc"));
            // The id 9 is passed on in the other system's test route.
            assertEquals("/dranolor-ip/system/webservice/businessData/test/9", asked[0]);
        } finally {
            other.stop(0);
        }
    }
}
