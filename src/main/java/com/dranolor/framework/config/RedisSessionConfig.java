/*
 * Root-context configuration that stores HTTP sessions in Redis through Spring Session and exposes
 * them to the framework as a DranolorSessionRepo.
 */
package com.dranolor.framework.config;

import com.dranolor.framework.session.DranolorSessionRepo;
import com.dranolor.framework.session.redis.DranolorSessionRedisRepo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.session.data.redis.RedisIndexedSessionRepository;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;

/**
 * 会话保存在 Redis 中(redis.host / redis.port)
 */
@Configuration
@EnableRedisHttpSession
public class RedisSessionConfig {

    @Bean
    public LettuceConnectionFactory redisConnectionFactory(@Value("${redis.host:127.0.0.1}") String host,
                                                           @Value("${redis.port:6379}") int port) {
        return new LettuceConnectionFactory(host, port);
    }

    @Bean
    public DranolorSessionRepo dranolorSessionRepo(RedisIndexedSessionRepository sessionRepository) {
        return new DranolorSessionRedisRepo(sessionRepository);
    }
}
