package com.dranolor.framework.ip.app.demo.config;

import com.dranolor.framework.config.BaseSpringMvcConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.stereotype.Controller;

/**
 * 普通的java spring mvc 配置，本例子中为使用示例
 */
@EnableAspectJAutoProxy(proxyTargetClass = true)
@ComponentScan(basePackages = {"com.vellalia.controller"}, useDefaultFilters = false,
    includeFilters = { @ComponentScan.Filter(Controller.class) })
public class NormalSpringMvcConfig extends BaseSpringMvcConfig {

}
