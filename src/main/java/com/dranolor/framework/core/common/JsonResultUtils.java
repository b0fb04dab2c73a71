/*
 * Static helpers that serialise results with fastjson and write them to a servlet response as
 * UTF-8 JSON. Most entry points build a ResponseData envelope and pass it to
 * writeResponseDataAsJson, which applies the optional SerializeFilter. writeOriginalObject writes
 * the object without the envelope. Every path ends in writeOriginalJson, which sets the content
 * type and writes the text.
 */
package com.dranolor.framework.core.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 把结果以JSON写到响应中：{"code":0,"message":"OK","data":...}
 */
public class JsonResultUtils {

    private JsonResultUtils() {
    }

    public static void writeBlankJson(HttpServletResponse response) {
        writeResponseDataAsJson(new ResponseData(), response, null);
    }

    public static void writeSuccessJson(HttpServletResponse response) {
        // Produces the same body as writeBlankJson: code 0, message OK and data null.
        writeBlankJson(response);
    }

    public static void writeSingleDataJson(Object data, HttpServletResponse response) {
        writeSingleDataJson(data, response, null);
    }

    public static void writeSingleDataJson(Object data, HttpServletResponse response, SerializeFilter filter) {
        writeResponseDataAsJson(ResponseData.makeResponseData(data), response, filter);
    }

    public static void writeSingleDataJson(int code, String message, Object data, HttpServletResponse response,
                                           SerializeFilter filter) {
        writeResponseDataAsJson(new ResponseData(code, message, data), response, filter);
    }

    public static void writeResponseDataAsJson(ResponseData resData, HttpServletResponse response,
                                               SerializeFilter filter) {
        // WriteMapNullValue keeps null fields in the output, for example "data":null, instead of
        // dropping them. DisableCircularReferenceDetect writes a repeated object in full each time
        // instead of as a $ref reference.
        writeOriginalJson(JSON.toJSONString(resData, filter, SerializerFeature.WriteMapNullValue,
            SerializerFeature.DisableCircularReferenceDetect), response);
    }

    /**
     * 直接写出对象本身的JSON，不加 code/message
     */
    public static void writeOriginalObject(Object obj, HttpServletResponse response) {
        // This uses fastjson's default features, so null fields are omitted here, unlike in
        // writeResponseDataAsJson.
        writeOriginalJson(JSON.toJSONString(obj), response);
    }

    private static void writeOriginalJson(String json, HttpServletResponse response) {
        // The content type is set before getWriter is called so that the writer encodes in UTF-8.
        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getWriter().write(json);
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that callers need not declare it.
            throw new UncheckedIOException(e);
        }
    }
}
