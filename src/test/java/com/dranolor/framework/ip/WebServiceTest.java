package com.dranolor.framework.ip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import org.junit.jupiter.api.Test;

class WebServiceTest extends WebTestBase {

    @Test
    void apiInfoAnswersAndSelfDataAnswersNotFoundThroughItsHandler() throws Exception {
        perform(get("/webservice/businessData")).andExpect(content().string("this apis  businessData is work"));
        perform(get("/webservice/fileChange")).andExpect(content().string("restful apis统一支撑平台文件迁移转换接口正常"));
        JSONObject notFound = json(get("/webservice/businessData/selfData/7"));
        assertEquals("404 NOT_FOUND", notFound.getString("code"));
        assertEquals("7", notFound.getString("desc"));
    }
}
