/*
 * Starts the web application from code: it builds the root context, adds the encoding and security
 * filters, and registers the DispatcherServlet. @Order(200) makes it run after
 * SpringSessionInitializer, whose servlet-context attribute decides here whether
 * RedisSessionConfig joins the root context.
 */
package com.dranolor.framework.config;

import com.dranolor.framework.ip.app.demo.config.NormalSpringMvcConfig;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

import org.springframework.core.annotation.Order;
import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.CharacterEncodingFilter;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 程序的启动：根容器 {@link SystemSpringConfig}(会话持久时加 {@link RedisSessionConfig})，
 * 和映射到 /system/* 的 DispatcherServlet(配置为 NormalSpringMvcConfig)
 */
@Order(200)
public class WebAppInitializer implements WebApplicationInitializer {

    @Override
    public void onStartup(ServletContext servletContext) {
        AnnotationConfigWebApplicationContext root = new AnnotationConfigWebApplicationContext();
        root.register(SystemSpringConfig.class);
        // Boolean.TRUE.equals treats a missing attribute as false, so without an active session
        // initializer subclass sessions stay in the container.
        if (Boolean.TRUE.equals(servletContext.getAttribute(SpringSessionInitializer.PERSIST_SESSION_ATTRIBUTE))) {
            root.register(RedisSessionConfig.class);
        }
        // The listener refreshes the root context at startup and closes it at shutdown; the
        // dispatcher's context becomes its child.
        servletContext.addListener(new ContextLoaderListener(root));

        // true forces UTF-8 even when a request names another encoding; it is registered before
        // the security filter so it runs first on every path.
        servletContext.addFilter("characterEncodingFilter", new CharacterEncodingFilter("UTF-8", true))
            .addMappingForUrlPatterns(null, false, "/*");
        // Delegates to the springSecurityFilterChain bean that @EnableWebSecurity in
        // SecurityConfig defines in the root context.
        servletContext.addFilter("springSecurityFilterChain", new DelegatingFilterProxy("springSecurityFilterChain"))
            .addMappingForUrlPatterns(null, false, "/*");

        AnnotationConfigWebApplicationContext mvc = new AnnotationConfigWebApplicationContext();
        mvc.register(NormalSpringMvcConfig.class);
        ServletRegistration.Dynamic dispatcher = servletContext.addServlet("dispatcher", new DispatcherServlet(mvc));
        // Only URLs under /system/ reach Spring MVC, and controller mappings are matched relative
        // to that prefix.
        dispatcher.addMapping("/system/*");
        // Creates the servlet and its MVC context at startup instead of on the first request.
        dispatcher.setLoadOnStartup(1);
        // An empty location means the container's temporary directory and no size limits;
        // StandardServletMultipartResolver needs this multipart config to parse uploads.
        dispatcher.setMultipartConfig(new MultipartConfigElement(""));
    }
}
