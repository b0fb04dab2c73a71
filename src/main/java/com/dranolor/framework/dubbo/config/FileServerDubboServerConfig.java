/*
 * Registers the beans defined in classpath file dubbo-fileserver-server.xml with Spring; the empty
 * class exists only to carry these annotations.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

@Configuration
// 暴露服务定义bean
@ImportResource({"classpath:dubbo-fileserver-server.xml"})
public class FileServerDubboServerConfig {
}
