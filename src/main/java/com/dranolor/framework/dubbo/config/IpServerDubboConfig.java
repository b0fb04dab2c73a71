/*
 * Registers the bean definitions from the classpath file dubbo-ip-client.xml in the Spring
 * context.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * The class is empty because the import annotation supplies all its beans.
 */
@Configuration
@ImportResource({"classpath:dubbo-ip-client.xml"})
public class IpServerDubboConfig {

}
