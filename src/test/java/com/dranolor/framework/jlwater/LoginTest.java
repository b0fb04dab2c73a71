package com.dranolor.framework.jlwater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.framework.test.WebTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;

class LoginTest extends WebTestBase {

    @Test
    void knownLoginNameIsKeptInTheSession() throws Exception {
        MockHttpSession s = new MockHttpSession();
        mvc.perform(get("/jlwaterca/login").param("testLoginName", "admin").param("returnUrl", "/app/A/home").session(s))
            .andExpect(redirectedUrl("/app/#/home?accessToken=" + s.getId()))
            .andExpect(header().string("x-auth-token", s.getId()));
        SecurityContext ctx = (SecurityContext) s.getAttribute(
            HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);
        DranolorUserDetails user = (DranolorUserDetails) ctx.getAuthentication();
        assertEquals("u0001", user.getUserCode());
        assertEquals("U0001", user.getPrimaryUnit());
    }

    @Test
    void unknownOrEmptyLoginNameRedirectsWithItsError() throws Exception {
        mvc.perform(get("/jlwaterca/login").param("testLoginName", "nobody"))
            .andExpect(redirectedUrl("redirecterror?msg=%E7%99%BB%E5%BD%95%E5%90%8Dnobody%E4%B8%8D%E5%AD%98%E5%9C%A8%EF%BC%81"));
        mvc.perform(get("/jlwaterca/login").param("testLoginName", " "))
            .andExpect(redirectedUrl("redirecterror?msg=oam_remote_user+%E4%B8%8D%E5%AD%98%E5%9C%A8%EF%BC%81"));
    }
}
