package com.dranolor.framework.config;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import javax.sql.DataSource;

import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.type.JdbcType;
import org.h2.jdbcx.JdbcConnectionPool;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.bind.annotation.ControllerAdvice;

/**
 * 根容器：服务、MyBatis 映射接口(@Repository)、H2 数据源(库表脚本 db/*.sql 按文件名顺序执行)、
 * 事务、安全和 system.properties 中的配置。Dubbo 的配置类用于另外的部署，不在这里扫描。
 */
@org.springframework.context.annotation.Configuration
@PropertySource(value = "classpath:system.properties", encoding = "UTF-8")
@ComponentScan(basePackages = "com.dranolor.framework", excludeFilters = {
    @ComponentScan.Filter({Controller.class, ControllerAdvice.class}),
    @ComponentScan.Filter(type = FilterType.REGEX, pattern = "com\\.dranolor\\.framework\\.(config|dubbo)\\..*")})
@EnableTransactionManagement(proxyTargetClass = true)
@EnableAspectJAutoProxy(proxyTargetClass = true)
@Import(SecurityConfig.class)
public class SystemSpringConfig {

    // Static so it runs before the other beans and resolves the ${jdbc.*} placeholders injected
    // below.
    @Bean
    public static PropertySourcesPlaceholderConfigurer propertyPlaceholder() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    // dispose closes the pool's connections when the context shuts down.
    @Bean(destroyMethod = "dispose")
    public JdbcConnectionPool dataSource(@Value("${jdbc.url}") String url, @Value("${jdbc.username}") String user,
                                         @Value("${jdbc.password}") String password) {
        return JdbcConnectionPool.create(url, user, password);
    }

    @Bean
    public DataSourceInitializer databaseScripts(DataSource dataSource) throws IOException {
        Resource[] scripts = new PathMatchingResourcePatternResolver().getResources("classpath*:db/*.sql");
        // Sorted because the resolver guarantees no order; the comparison is on text, so 10_a.sql
        // runs before 2_b.sql unless names are zero-padded like 02_b.sql.
        Arrays.sort(scripts, Comparator.comparing(Resource::getFilename));
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(scripts);
        populator.setSqlScriptEncoding("UTF-8");
        DataSourceInitializer initializer = new DataSourceInitializer();
        initializer.setDataSource(dataSource);
        // The initializer runs the scripts when the context starts, and by default a failing
        // statement stops startup.
        initializer.setDatabasePopulator(populator);
        return initializer;
    }

    @Bean
    public SqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) throws IOException {
        SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
        factory.setDataSource(dataSource);
        // Loads every mapper XML under any classpath mapper folder, subfolders included.
        factory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:mapper/**/*.xml"));
        Configuration configuration = new Configuration();
        // Lets a column such as USER_CODE fill the property userCode without aliases in the SQL.
        configuration.setMapUnderscoreToCamelCase(true);
        // Null parameters are bound as JDBC NULL instead of MyBatis's default OTHER, which some
        // drivers reject.
        configuration.setJdbcTypeForNull(JdbcType.NULL);
        factory.setConfiguration(configuration);
        return factory;
    }

    @Bean
    public static MapperScannerConfigurer mapperScanner() {
        MapperScannerConfigurer scanner = new MapperScannerConfigurer();
        scanner.setBasePackage("com.dranolor.framework");
        // Only interfaces annotated @Repository become MyBatis mappers; giving the factory by bean
        // name keeps this early static bean from forcing the factory to be created too soon.
        scanner.setAnnotationClass(Repository.class);
        scanner.setSqlSessionFactoryBeanName("sqlSessionFactory");
        return scanner;
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        // Shares the pool that MyBatis uses, so mapper calls inside a transaction run on the
        // transaction's connection.
        return new DataSourceTransactionManager(dataSource);
    }
}
