/*
 * Shared Spring MVC setup: it scans only controller, rest-controller and controller-advice classes
 * under com.dranolor.framework, replaces Gson with fastjson for JSON, keeps semicolon content in
 * request paths, enables servlet multipart parsing and resolves JSP views. A bean post-processor
 * puts WrapUpResponseBodyHandler ahead of the request adapter's own return value handlers. The
 * scan filter limits this context to web classes, so services and mappers must come from a parent
 * context.
 */
package com.dranolor.framework.config;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;
import org.springframework.web.servlet.view.InternalResourceViewResolver;
import org.springframework.web.util.UrlPathHelper;

/**
 * Spring MVC 的公共配置：扫描框架的控制器，fastjson 读写 JSON(代替 Gson)，处理 @WrapUpResponseBody，
 * 文件上传和 JSP 视图(/WEB-INF/jsp/名称.jsp)
 */
@EnableWebMvc
@ComponentScan(basePackages = "com.dranolor.framework", useDefaultFilters = false, includeFilters = {
    @ComponentScan.Filter({Controller.class, RestController.class, ControllerAdvice.class})})
public class BaseSpringMvcConfig implements WebMvcConfigurer {

    // Static so Spring can create this BeanFactoryPostProcessor early, before the configuration
    // class itself, and resolve ${...} placeholders in this context's beans.
    @Bean
    public static PropertySourcesPlaceholderConfigurer mvcPropertyPlaceholder() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    /**
     * 路径中 HTML 转义的主键(如 &amp;#39;)带分号，保留分号后的内容
     */
    @Override
    public void configurePathMatch(PathMatchConfigurer configurer) {
        UrlPathHelper urlPathHelper = new UrlPathHelper();
        // UrlPathHelper strips text after a semicolon from the path by default before matching;
        // turning that off lets a segment holding an HTML-escaped key reach the controller whole.
        urlPathHelper.setRemoveSemicolonContent(false);
        configurer.setUrlPathHelper(urlPathHelper);
    }

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        FastJsonHttpMessageConverter fastJson = new FastJsonHttpMessageConverter();
        FastJsonConfig config = new FastJsonConfig();
        config.setCharset(StandardCharsets.UTF_8);
        // WriteMapNullValue writes null fields instead of dropping them;
        // DisableCircularReferenceDetect writes repeated objects in full rather than as $ref
        // references.
        config.setSerializerFeatures(SerializerFeature.WriteMapNullValue,
            SerializerFeature.DisableCircularReferenceDetect);
        fastJson.setFastJsonConfig(config);
        fastJson.setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_JSON, new MediaType("application", "*+json")));
        // Gson is removed before fastjson is appended, because converters are tried in list order
        // and an earlier Gson converter would otherwise still be picked for JSON.
        converters.removeIf(GsonHttpMessageConverter.class::isInstance);
        converters.add(fastJson);
    }

    @Bean
    public MultipartResolver multipartResolver() {
        // Depends on the servlet container's own multipart parsing, which needs a multipart config
        // on the dispatcher servlet, such as the one WebAppInitializer sets.
        return new StandardServletMultipartResolver();
    }

    /**
     * SSO 登录失败时 JlwaterCaPlugin 重定向到的页面，显示其 msg
     */
    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        // Maps the path straight to the view name with no controller; the JSP resolver below turns
        // it into /WEB-INF/jsp/redirecterror.jsp.
        registry.addViewController("/jlwaterca/redirecterror").setViewName("redirecterror");
    }

    @Bean
    public ViewResolver jspViewResolver() {
        // Prefix and suffix wrap the view name, so redirecterror becomes
        // /WEB-INF/jsp/redirecterror.jsp.
        return new InternalResourceViewResolver("/WEB-INF/jsp/", ".jsp");
    }

    /**
     * @WrapUpResponseBody 的返回值处理放在最前面，先于 Map、String 等默认的处理
     */
    @Bean
    public static BeanPostProcessor wrapUpResponseBodyRegistrar() {
        // Static so this post-processor is registered before the adapter bean is created and can
        // therefore see it.
        return new BeanPostProcessor() {
            @Override
            public Object postProcessAfterInitialization(Object bean, String beanName) {
                if (bean instanceof RequestMappingHandlerAdapter) {
                    RequestMappingHandlerAdapter adapter = (RequestMappingHandlerAdapter) bean;
                    // A new list is built because the adapter's getReturnValueHandlers list is
                    // read-only; putting the wrap-up handler first lets it claim annotated return
                    // values before the default handlers do.
                    List<HandlerMethodReturnValueHandler> handlers = new ArrayList<>();
                    handlers.add(new WrapUpResponseBodyHandler());
                    handlers.addAll(adapter.getReturnValueHandlers());
                    adapter.setReturnValueHandlers(handlers);
                }
                // Every other bean passes through unchanged.
                return bean;
            }
        };
    }
}
