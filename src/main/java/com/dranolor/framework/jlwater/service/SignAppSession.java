/*
 * Spring service bean that sets its inherited app server URL from the server.random.ip property,
 * or from the built-in default when that property is unset.
 */
package com.dranolor.framework.jlwater.service;

import com.dranolor.framework.appclient.AppSession;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SignAppSession extends AppSession {

    // 签章转发服务器地址
    @Value("${server.random.ip:http://203.0.113.10:39109}")
    private String SERVER_SIGN_IP;

    /**
     * Runs after field injection, so the injected address is already present when it is applied.
     */
    @PostConstruct
    public void init(){
        super.setAppServerUrl(SERVER_SIGN_IP);
    }
}
