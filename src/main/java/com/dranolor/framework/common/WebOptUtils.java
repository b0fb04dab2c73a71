/*
 * Static helpers that read the current user from the Authentication held in Spring Security's
 * SecurityContextHolder.
 */
package com.dranolor.framework.common;

import com.dranolor.framework.security.model.DranolorUserDetails;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 从安全上下文(保存在会话中)取当前登录用户
 */
public class WebOptUtils {

    /**
     * Private so the class is only used through its static methods.
     */
    private WebOptUtils() {
    }

    public static DranolorUserDetails getLoginUser(HttpServletRequest request) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // Null both when nothing is authenticated and when the Authentication is some other type
        // than DranolorUserDetails.
        return auth instanceof DranolorUserDetails ? (DranolorUserDetails) auth : null;
    }

    public static String getCurrentUserCode(HttpServletRequest request) {
        DranolorUserDetails ud = getLoginUser(request);
        // Null whenever getLoginUser finds no such user, so callers must check it.
        return ud == null ? null : ud.getUserCode();
    }
}
