/*
 * Registers the workgroup controller classes into a Spring MVC configuration built on
 * BaseSpringMvcConfig.
 */
package com.dranolor.framework.ip.config;

import com.dranolor.framework.config.BaseSpringMvcConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Controller;

@ComponentScan(basePackages = {"com.dranolor.product.workgroup.controller"}, useDefaultFilters = false, includeFilters = {
    @ComponentScan.Filter(value = Controller.class),
})
public class WorkGroupSpringMvcConfig extends BaseSpringMvcConfig {
}
