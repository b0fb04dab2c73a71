package com.dranolor.framework.session.redis;

import com.dranolor.framework.session.DranolorSessionRepo;

import java.util.Map;

import org.springframework.session.Session;
import org.springframework.session.data.redis.RedisIndexedSessionRepository;

/**
 * Backs DranolorSessionRepo with Spring Session's Redis indexed repository, which can find sessions
 * by principal name.
 */
public class DranolorSessionRedisRepo implements DranolorSessionRepo {

    private RedisIndexedSessionRepository sessionRepository;

    public DranolorSessionRedisRepo(RedisIndexedSessionRepository sessionRepository){
        super();
        this.sessionRepository =  sessionRepository;
    }

    /**
     * 清除用户的Session
     *
     * @param loginName 用户登录名
     */
    @Override
    public void kickSessionByName(String loginName) {
        // All sessions indexed under this name come back together; a null result means there is
        // nothing to delete.
        Map<String, ? extends Session> mapSession = sessionRepository.findByPrincipalName(loginName);
        if (mapSession != null) {
            for (Map.Entry<String, ? extends Session> ent : mapSession.entrySet()) {
                // Each session is deleted by its own ID, so every session of the user is removed.
                sessionRepository.deleteById(ent.getValue().getId());
            }
        }
    }

    /**
     * 清除用户的Session
     *
     * @param principalName 用户登录名
     */
    @Override
    public void kickSessionByPrincipal(String principalName) {
        // Principal name and login name are treated as the same lookup key.
        this.kickSessionByName(principalName);
    }

    /**
     * 根据sessionid 查询session
     *
     * @param id Session ID
     * @return 对应的Session
     */
    @Override
    public Session findById(String id) {
        return sessionRepository.findById(id);
    }
}
