package com.dranolor.framework.dubbo.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * Description: 远程文件服务
 */
@Configuration
@ImportResource(value ="classpath:dubbo-fileserver-client.xml")
public class FileServerDubboConfig {

}
