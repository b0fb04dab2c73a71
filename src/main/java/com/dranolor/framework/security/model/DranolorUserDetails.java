/*
 * Logged-in user that is both a Spring Security UserDetails and an Authentication, so one object
 * can be stored in the security context. The four values are fixed at construction. Username and
 * name both report the login name, the principal is the object itself, and it carries no password,
 * credentials, details or authorities. Every account-status check returns true.
 */
package com.dranolor.framework.security.model;

import java.util.Collection;
import java.util.Collections;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 登录用户：登录名、用户代码、用户名和主机构；登录后作为认证信息放入安全上下文
 */
public class DranolorUserDetails implements UserDetails, Authentication {
    private static final long serialVersionUID = 1L;

    private final String loginName;
    private final String userCode;
    private final String userName;
    private final String primaryUnit;

    public DranolorUserDetails(String loginName, String userCode, String userName, String primaryUnit) {
        this.loginName = loginName;
        this.userCode = userCode;
        this.userName = userName;
        this.primaryUnit = primaryUnit;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    @Override
    public String getUsername() {
        // Spring Security's username is the login name, not the user code.
        return loginName;
    }

    @Override
    public String getName() {
        return loginName;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return Collections.emptyList();
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Object getDetails() {
        return null;
    }

    @Override
    public Object getPrincipal() {
        // Returning the object itself lets code read the full user back from the context's
        // principal.
        return this;
    }

    @Override
    public boolean isAuthenticated() {
        return true;
    }

    @Override
    public void setAuthenticated(boolean isAuthenticated) {
        // Setting true does nothing; setting false throws, because isAuthenticated is fixed at
        // true.
        if (isAuthenticated != isAuthenticated()) {
            throw new IllegalArgumentException("a logged-in user stays authenticated");
        }
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
