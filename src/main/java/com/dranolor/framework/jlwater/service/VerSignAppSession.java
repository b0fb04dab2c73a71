/*
 * Spring service bean that sets its inherited app server URL from the server.versign.ip property,
 * or from the built-in default when unset.
 */
package com.dranolor.framework.jlwater.service;

import com.dranolor.framework.appclient.AppSession;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class VerSignAppSession extends AppSession {

    // 验签转发服务器地址
    @Value("${server.versign.ip:http://203.0.113.10:39157}")
    private String SERVER_SIGN_IP;

    /**
     * Runs after injection, so the URL is set before other beans can call this session.
     */
    @PostConstruct
    public void init(){
        super.setAppServerUrl(SERVER_SIGN_IP);
    }
}
