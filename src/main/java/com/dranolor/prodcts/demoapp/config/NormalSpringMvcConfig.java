/*
 * Spring MVC setup that inherits the base configuration but registers only controller-annotated
 * classes from the controller package.
 */
package com.dranolor.prodcts.demoapp.config;

import com.dranolor.framework.config.BaseSpringMvcConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.stereotype.Controller;

/**
 * Proxies are built by subclassing, so classes without interfaces can also be advised.
 */
@EnableAspectJAutoProxy(proxyTargetClass = true)// 启用SpringAOP
@ComponentScan(value="com.vellalia.controller",
    useDefaultFilters = false, includeFilters = {@ComponentScan.Filter(value = Controller.class)})
public class NormalSpringMvcConfig extends BaseSpringMvcConfig {

}
