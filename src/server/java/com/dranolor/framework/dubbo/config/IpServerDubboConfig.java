/*
 * Spring configuration that only imports bean definitions from the classpath file
 * dubbo-ip-server.xml.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * The class body is empty, so every bean comes from the imported XML.
 */
@Configuration
@ImportResource({"classpath:dubbo-ip-server.xml"})
public class IpServerDubboConfig {


}
