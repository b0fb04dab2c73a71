/*
 * Spring configuration whose beans all come from the imported classpath XML file.
 */
package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * The class body stays empty because the imported XML supplies every definition.
 */
@Configuration
@ImportResource({"classpath:dubbo-fileserver-server.xml"})
public class FileServerDubboConfig {

}
