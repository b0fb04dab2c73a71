/*
 * Spring Security setup imported by the root context: every request is permitted and CSRF checking
 * is off, while pages may be framed only by the same origin. Its firewall also admits semicolons
 * in URLs, which StrictHttpFirewall rejects by default.
 */
package com.dranolor.framework.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityCustomizer;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.firewall.StrictHttpFirewall;

/**
 * 所有请求都放行；登录(/jlwaterca/login)放入安全上下文的用户保存在会话中。
 * 路径中的主键可以是 HTML 转义的文字(控制器用 unescapeHtml4 还原)，所以允许分号。
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig {

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // frameOptions().sameOrigin() sends X-Frame-Options: SAMEORIGIN, so only pages from this
        // site can show these pages in a frame.
        http.authorizeRequests().anyRequest().permitAll()
            .and().csrf().disable()
            .headers().frameOptions().sameOrigin();
        return http.build();
    }

    @Bean
    public WebSecurityCustomizer allowEscapedKeys() {
        StrictHttpFirewall firewall = new StrictHttpFirewall();
        // Without this, StrictHttpFirewall rejects any URL containing a semicolon before the path
        // helper that keeps semicolon content could see it.
        firewall.setAllowSemicolon(true);
        return web -> web.httpFirewall(firewall);
    }
}
