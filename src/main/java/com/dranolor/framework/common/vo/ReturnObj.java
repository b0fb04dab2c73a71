/*
 * Plain holder for the result of taking a number from a coding rule; it has no logic and checks
 * none of the values it carries.
 */
package com.dranolor.framework.common.vo;

/**
 * 编码规则的取号结果：isSuccess 为 "T"/"F"，rtnObj 为编号，msg 为失败原因
 */
public class ReturnObj {
    private String isSuccess;
    private String msg;
    /**
     * Typed as Object, so callers must cast the number to the type they expect.
     */
    private Object rtnObj;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getRtnObj() {
        return rtnObj;
    }

    public void setRtnObj(Object rtnObj) {
        this.rtnObj = rtnObj;
    }
}
