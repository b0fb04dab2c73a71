/*
 * Result envelope of code, message and data that JsonResultUtils serialises through the getters.
 * The constructors and static factories set all three fields, and addResponseData turns data into
 * a map of named values.
 */
package com.dranolor.framework.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回给前台的数据：code(0为成功)、message 和 data。
 * addResponseData 把多个数据按名称放在 data 中。
 */
public class ResponseData {

    public static final int RESULT_OK = 0;
    public static final int ERROR_INTERNAL_SERVER_ERROR = 500;

    /**
     * Shared instance whose addResponseData throws, so one caller cannot add data that every later
     * user of the instance would see. It has no setters.
     */
    public static final ResponseData successResponse = new ResponseData(RESULT_OK, "OK", null) {
        @Override
        public void addResponseData(String name, Object value) {
            throw new UnsupportedOperationException("successResponse is shared");
        }
    };

    private int code;
    private String message;
    private Object data;

    public ResponseData() {
        // The default is a success result: code 0, message OK and no data.
        this(RESULT_OK, "OK", null);
    }

    public ResponseData(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static ResponseData makeResponseData(Object data) {
        return new ResponseData(RESULT_OK, "OK", data);
    }

    public static ResponseData makeSuccessResponse(String message) {
        return new ResponseData(RESULT_OK, message, null);
    }

    public static ResponseData makeErrorMessage(String message) {
        // The one-argument error form always uses code 500.
        return new ResponseData(ERROR_INTERNAL_SERVER_ERROR, message, null);
    }

    public static ResponseData makeErrorMessage(int code, String message) {
        return new ResponseData(code, message, null);
    }

    @SuppressWarnings("unchecked")
    public void addResponseData(String name, Object value) {
        // Any data that is not already a Map is replaced by a new HashMap and discarded. For
        // example, data "x" followed by addResponseData("a", 1) gives {"a":1}. A repeated name
        // overwrites the earlier value.
        if (!(data instanceof Map)) {
            data = new HashMap<String, Object>();
        }
        ((Map<String, Object>) data).put(name, value);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
