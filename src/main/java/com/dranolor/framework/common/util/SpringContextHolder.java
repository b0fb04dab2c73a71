/*
 * Spring calls setApplicationContext when it creates this component, and the context is kept in a
 * static field so the static getBean can look up beans by name from classes that Spring does not
 * manage.
 */
package com.dranolor.framework.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非 Spring 管理的类中按名称取 Bean
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

    /**
     * Static so any class can reach it; it stays null until Spring has created this bean.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        setContext(context);
    }

    private static void setContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * Called before the context is set, this throws NullPointerException.
     */
    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
