/*
 * Base class for controllers. It gives subclasses the logged-in user from WebOptUtils, plus that
 * user's code and name, and turns request parameters into a map of search conditions.
 */
package com.dranolor.framework.core.controller;

import com.dranolor.framework.common.WebOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 控制器基类：当前登录用户和请求参数
 */
public class BaseController {

    protected DranolorUserDetails getLoginUser(HttpServletRequest request) {
        return WebOptUtils.getLoginUser(request);
    }

    protected String getLoginUserCode(HttpServletRequest request) {
        DranolorUserDetails ud = getLoginUser(request);
        // Returns null instead of throwing when getLoginUser finds no user.
        return ud == null ? null : ud.getUserCode();
    }

    protected String getLoginUserName(HttpServletRequest request) {
        DranolorUserDetails ud = getLoginUser(request);
        return ud == null ? null : ud.getUserName();
    }

    /**
     * 查询条件：请求中不为空的参数
     */
    protected Map<String, Object> convertSearchColumn(HttpServletRequest request) {
        return collectRequestParameters(request);
    }

    /**
     * 收集请求中不为空的参数，去掉首尾空格；多值参数为数组
     */
    public static Map<String, Object> collectRequestParameters(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            String[] values = request.getParameterValues(name);
            // Parameters that have no values are skipped.
            if (values == null || values.length == 0) {
                continue;
            }
            if (values.length > 1) {
                // A multi-valued parameter is stored as the raw String array, neither trimmed nor
                // filtered for blanks. For example, a=1&a=%20 gives a -> {"1", " "}.
                map.put(name, values);
            } else if (StringUtils.isNotBlank(values[0])) {
                // A single blank value is dropped, and other values are trimmed: " x " becomes
                // "x", while " " is left out.
                map.put(name, values[0].trim());
            }
        }
        return map;
    }
}
