/*
 * Spring MVC configuration that keeps the inherited base setup and adds controller scanning.
 */
package com.dranolor.framework.web.demo.config;

import com.dranolor.framework.config.BaseSpringMvcConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Controller;

@ComponentScan(basePackages = { "com.vellalia.controller" },
    includeFilters = { @ComponentScan.Filter(value = Controller.class) }, useDefaultFilters = false)
public class NormalSpringMvcConfig extends BaseSpringMvcConfig{


}
