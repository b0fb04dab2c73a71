package com.dranolor.framework.ip.webservice.po;

/**
 * Answer of the web service endpoints: a code, its description and the data.
 */
public class ResponseResult<T> {

    private String code;
    private String desc;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
