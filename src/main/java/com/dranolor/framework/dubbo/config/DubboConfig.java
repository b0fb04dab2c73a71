/*
 * Makes Spring load the bean definitions in classpath file dubbo-client.xml.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * The class body is empty; every bean comes from the imported XML.
 */
@Configuration
@ImportResource({"classpath:dubbo-client.xml"})
public class DubboConfig {


}
