/*
 * Common fields for business entities: who created and last changed a record and when, a logical
 * delete flag, a state, a memo, and the owning department and organisation. Every value, dates
 * included, is held as a String, and the class is only getter and setter pairs with no checks. Any
 * format for the dates or the allowed values of delFlag and state must be kept by the code that
 * fills them. Subclasses inherit Serializable through this class.
 */
package com.dranolor.framework.common.po;

import java.io.Serializable;

/**
 * 业务实体的公共字段：创建、修改、逻辑删除、状态、备注和所属部门
 */
public class BaseBean implements Serializable {
    /**
     * Explicit serial version, so Java serialization does not derive one from the class shape and
     * a field change alone does not reject earlier serialized data.
     */
    private static final long serialVersionUID = 1L;

    /** 创建人代码 */
    private String creator;

    /** 创建人姓名 */
    private String creName;

    /** 创建时间 */
    private String creDate;

    /** 修改人代码 */
    private String updator;

    /** 修改人姓名 */
    private String updName;

    /** 修改时间 */
    private String updDate;

    /** 逻辑删除 0:未删除 1:已删除 */
    private String delFlag;

    /** 状态 */
    private String state;

    /** 备注 */
    private String memo;

    /** 部门主键 */
    private String deptKey;

    /** 部门名称 */
    private String deptName;

    /** 机构名称 */
    private String orgName;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreName() {
        return creName;
    }

    public void setCreName(String creName) {
        this.creName = creName;
    }

    /**
     * Text, not a date type; no format is parsed or checked here.
     */
    public String getCreDate() {
        return creDate;
    }

    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getUpdName() {
        return updName;
    }

    public void setUpdName(String updName) {
        this.updName = updName;
    }

    public String getUpdDate() {
        return updDate;
    }

    public void setUpdDate(String updDate) {
        this.updDate = updDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * Accepts any string, so nothing here keeps the flag to the two values its field comment
     * lists.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDeptKey() {
        return deptKey;
    }

    public void setDeptKey(String deptKey) {
        this.deptKey = deptKey;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
