/*
 * Starts each Dubbo configuration class in a fresh annotation context together with
 * SystemProperties, then reads the application, registry and protocol beans that its XML defines.
 * Each CSV row pairs a class with its expected application name and protocol count.
 */
package com.dranolor.framework.dubbo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dranolor.framework.test.SystemProperties;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Each kept Dubbo configuration class starts Dubbo from its XML in a plain Spring context. */
class DubboConfigLoadTest {

    @ParameterizedTest
    @CsvSource({
        "com.dranolor.framework.dubbo.config.DubboConfig,                 dranolor-client,            0",
        "com.dranolor.framework.dubbo.config.FileServerDubboServerConfig, dranolor-fileserver-server, 1",
        "com.dranolor.framework.dubbo.config.FileServerDubboConfig,       dranolor-fileserver-client, 0",
        "com.dranolor.framework.dubbo.config.IpServerDubboConfig,         dranolor-ip-client,         0",
        "com.dranolor.framework.dubbo.config.IpServerDubboServerConfig,   dranolor-ip-server,         1"})
    void loadsItsXml(Class<?> config, String application, int protocols) {
        // try-with-resources closes the context after each row, so the Dubbo beans of one row do
        // not carry over into the next.
        try (AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext()) {
            ctx.register(SystemProperties.class, config);
            ctx.refresh();
            assertEquals(application, ctx.getBean(ApplicationConfig.class).getName());
            // N/A as the registry address tells Dubbo to use no registry, so none has to be
            // running.
            assertEquals("N/A", ctx.getBean(RegistryConfig.class).getAddress());
            // Only the two ServerConfig rows expect a protocol bean; the client rows expect none.
            assertEquals(protocols, ctx.getBeansOfType(ProtocolConfig.class).size());
        }
    }
}
