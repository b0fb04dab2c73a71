/*
 * Spring MVC return-value handler for methods annotated with @WrapUpResponseBody.
 * supportsReturnType selects those methods, and handleReturnValue writes their result to the
 * servlet response as JSON through JsonResultUtils, so no view is rendered.
 */
package com.dranolor.framework.config;

import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.WrapUpResponseBody;

import javax.servlet.http.HttpServletResponse;

import org.springframework.core.MethodParameter;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 把 @WrapUpResponseBody 方法的返回值写成 JSON：ResponseData 原样写出，其他值放在 data 中
 */
public class WrapUpResponseBodyHandler implements HandlerMethodReturnValueHandler {

    @Override
    public boolean supportsReturnType(MethodParameter returnType) {
        // Only the method's annotation is checked, not its return type, so any return type is
        // accepted once the method is annotated.
        return returnType.hasMethodAnnotation(WrapUpResponseBody.class);
    }

    @Override
    public void handleReturnValue(Object returnValue, MethodParameter returnType,
                                  ModelAndViewContainer mavContainer, NativeWebRequest webRequest) {
        // Marking the request as handled tells Spring MVC not to resolve or render a view after
        // the body has been written.
        mavContainer.setRequestHandled(true);
        HttpServletResponse response = webRequest.getNativeResponse(HttpServletResponse.class);
        // A null return value is not a ResponseData, so it is written as code 0, message "OK" and
        // data null.
        ResponseData data = returnValue instanceof ResponseData ? (ResponseData) returnValue
            : ResponseData.makeResponseData(returnValue);
        JsonResultUtils.writeResponseDataAsJson(data, response, null);
    }
}
