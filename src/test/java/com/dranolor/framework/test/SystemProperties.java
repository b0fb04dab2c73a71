/*
 * Gives a plain Spring context ${...} placeholder resolution from system.properties on the
 * classpath.
 */
package com.dranolor.framework.test;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.io.ClassPathResource;

/** Placeholders from system.properties, for a plain Spring context that loads one configuration class. */
@Configuration
public class SystemProperties {
    /**
     * Declared static so that Spring can create this post-processor before it instantiates the
     * configuration class.
     */
    @Bean
    static PropertySourcesPlaceholderConfigurer placeholders() {
        PropertySourcesPlaceholderConfigurer configurer = new PropertySourcesPlaceholderConfigurer();
        configurer.setLocation(new ClassPathResource("system.properties"));
        return configurer;
    }
}
