/*
 * Imports the bean definitions in classpath resource dubbo-server.xml into the Spring application
 * context.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

@Configuration
@ImportResource({"classpath:dubbo-server.xml"})
public class DubboConfig {
}
