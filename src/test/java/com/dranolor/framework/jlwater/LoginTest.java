/*
 * Checks /jlwaterca/login. A known login name is stored as a Spring Security context in the
 * session, and the redirect carries the session id both as accessToken and as the x-auth-token
 * header. A refused login redirects to redirecterror with a msg. testLoginName counts only while
 * the plugin's testLoginNameEnabled field is true; otherwise the oam_remote_user header is used.
 */
package com.dranolor.framework.jlwater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dranolor.framework.jlwater.controller.JlwaterCaPlugin;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.framework.test.WebTestBase;

import java.net.URI;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.test.util.ReflectionTestUtils;

class LoginTest extends WebTestBase {

    @Test
    void knownLoginNameIsKeptInTheSession() throws Exception {
        MockHttpSession s = new MockHttpSession();
        // returnUrl /app/A/home comes back as /app/#/home with the session id added as
        // accessToken.
        mvc.perform(get("/jlwaterca/login").param("testLoginName", "admin").param("returnUrl", "/app/A/home").session(s))
            .andExpect(redirectedUrl("/app/#/home?accessToken=" + s.getId()))
            .andExpect(header().string("x-auth-token", s.getId()));
        // The context sits under the key that Spring Security's session repository reads; admin
        // maps to user code u0001 and primary unit U0001.
        SecurityContext ctx = (SecurityContext) s.getAttribute(
            HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);
        DranolorUserDetails user = (DranolorUserDetails) ctx.getAuthentication();
        assertEquals("u0001", user.getUserCode());
        assertEquals("U0001", user.getPrimaryUnit());
    }

    @Test
    void returnUrlOutsideTheProgramLandsOnItsRoot() throws Exception {
        MockHttpSession s = new MockHttpSession();
        // A returnUrl on another host is replaced by the program's root, /.
        mvc.perform(get("/jlwaterca/login").param("testLoginName", "admin").param("returnUrl", "http://example.org/x").session(s))
            .andExpect(redirectedUrl("/?accessToken=" + s.getId()));
    }

    @Test
    void testLoginNameIsTakenOnlyWhileItsSettingIsOn() throws Exception {
        JlwaterCaPlugin plugin = wac.getBean(JlwaterCaPlugin.class);
        // The bean is shared by every test of the context, so the finally block puts the field
        // back to true.
        ReflectionTestUtils.setField(plugin, "testLoginNameEnabled", false);
        try {
            // With the setting off testLoginName is ignored, so the login is refused for a missing
            // oam_remote_user.
            refused("admin", "redirecterror?msg=oam_remote_usernull%E4%B8%8D%E5%AD%98%E5%9C%A8%EF%BC%81");
            mvc.perform(get("/jlwaterca/login").header("oam_remote_user", "admin")).andExpect(header().exists("x-auth-token"));
        } finally {
            ReflectionTestUtils.setField(plugin, "testLoginNameEnabled", true);
        }
    }

    @Test
    void unknownOrEmptyLoginNameEndsOnTheErrorPageWithItsMessage() throws Exception {
        refused("nobody", "redirecterror?msg=%E7%99%BB%E5%BD%95%E5%90%8Dnobody%E4%B8%8D%E5%AD%98%E5%9C%A8%EF%BC%81");
        // A blank name gets a different percent-encoded msg than an unknown one.
        refused(" ", "redirecterror?msg=oam_remote_user+%E4%B8%8D%E5%AD%98%E5%9C%A8%EF%BC%81");
    }

    /** The login's redirect, followed from /jlwaterca/login to the page that shows its msg. */
    private void refused(String loginName, String redirect) throws Exception {
        mvc.perform(get("/jlwaterca/login").param("testLoginName", loginName)).andExpect(redirectedUrl(redirect));
        mvc.perform(get(URI.create("/jlwaterca/" + redirect)))
            .andExpect(status().isOk()).andExpect(forwardedUrl("/WEB-INF/jsp/redirecterror.jsp"));
    }
}
