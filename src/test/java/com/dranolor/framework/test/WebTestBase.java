package com.dranolor.framework.test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.config.SystemSpringConfig;
import com.dranolor.framework.ip.app.demo.config.NormalSpringMvcConfig;

import javax.servlet.Filter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit.jupiter.SpringExtension;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The program's two contexts as WebAppInitializer joins them (root + the /system/* dispatcher's),
 * the Spring Security filter chain, an in-memory H2 with the shipped scripts, and a session logged
 * in through the SSO login as the seeded user "admin".
 */
@ExtendWith(SpringExtension.class)
@WebAppConfiguration
@ContextHierarchy({
    @ContextConfiguration(classes = SystemSpringConfig.class),
    @ContextConfiguration(classes = NormalSpringMvcConfig.class)})
@TestPropertySource(properties = "jdbc.url=jdbc:h2:mem:dranolor;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE,KEY;DB_CLOSE_DELAY=-1")
public abstract class WebTestBase {

    @Autowired
    protected WebApplicationContext wac;

    protected MockMvc mvc;

    protected MockHttpSession session;

    @BeforeEach
    void setUpMvc() throws Exception {
        mvc = MockMvcBuilders.webAppContextSetup(wac)
            .addFilters(wac.getBean("springSecurityFilterChain", Filter.class)).build();
        session = new MockHttpSession();
        mvc.perform(get("/jlwaterca/login").param("testLoginName", "admin").session(session))
            .andExpect(status().is3xxRedirection());
    }

    /** Performs the request in the logged-in session. */
    protected ResultActions perform(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.session(session));
    }

    /** Performs the request in the logged-in session and parses the JSON answer. */
    protected JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
        String body = perform(request).andExpect(status().isOk()).andReturn().getResponse()
            .getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }
}
