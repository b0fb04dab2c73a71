/*
 * Pulls Dubbo bean definitions from dubbo-ip-server.xml into the Spring context.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * The class body is empty, so all its beans come from the imported XML.
 */
@Configuration
@ImportResource(value = {"classpath:dubbo-ip-server.xml"})
public class IpServerDubboServerConfig {
}
