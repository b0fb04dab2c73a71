/*
 * At container startup a subclass registers Spring Session's filter and marks the servlet context,
 * and WebAppInitializer reads that mark to add RedisSessionConfig to the root context. @Order(100)
 * runs this before WebAppInitializer's @Order(200), so the mark exists when it is read. Being
 * abstract, it only takes effect through a concrete subclass.
 */
package com.dranolor.framework.config;

import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.ServletContext;

import org.springframework.core.annotation.Order;
import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.filter.DelegatingFilterProxy;

/**
 * 会话的保存方式：isEnablePersistSession() 为真时用 Spring Session 把会话保存在 Redis 中
 * (根容器加入 {@link RedisSessionConfig})，否则用容器自己的会话。
 * 子类由 Servlet 容器启动，先于 {@link WebAppInitializer}。
 */
@Order(100)
public abstract class SpringSessionInitializer implements WebApplicationInitializer {

    /**
     * Servlet-context attribute set to Boolean.TRUE when sessions are persisted; the class-name
     * prefix keeps it from clashing with other attributes.
     */
    public static final String PERSIST_SESSION_ATTRIBUTE = SpringSessionInitializer.class.getName() + ".PERSIST";

    /**
     * Subclasses override this to return false and keep the container's own sessions.
     */
    protected boolean isEnablePersistSession() {
        return true;
    }

    @Override
    public void onStartup(ServletContext servletContext) {
        if (!isEnablePersistSession()) {
            // Returning early leaves both the attribute and the filter unset, so the root context
            // never gets RedisSessionConfig.
            return;
        }
        servletContext.setAttribute(PERSIST_SESSION_ATTRIBUTE, Boolean.TRUE);
        // DelegatingFilterProxy looks up the springSessionRepositoryFilter bean that
        // @EnableRedisHttpSession provides in the root context; it covers request, error and async
        // dispatches on every path, and false places it before filters declared in web.xml.
        servletContext.addFilter("springSessionRepositoryFilter", new DelegatingFilterProxy("springSessionRepositoryFilter"))
            .addMappingForUrlPatterns(EnumSet.of(DispatcherType.REQUEST, DispatcherType.ERROR, DispatcherType.ASYNC), false, "/*");
    }
}
