/*
 * Persists one REL_DEPT_BUDGET_DTL row, which attaches a business department to a budget mapping
 * through relationId. The department is described by its ID, number, name and type. The manager
 * inserts a detail when relationDtlId is null or empty, first assigning a 32-character hex UUID,
 * state "10", delFlag "0" and the creator fields from BaseBean. When the ID is present,
 * saveForeign updates the row instead.
 */
package com.dranolor.framework.relation.deptbudgetmap.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

/**
 * 业务部门预算映射对象 RelDeptBudgetDtl.
 */
@Entity
@Table(name = "REL_DEPT_BUDGET_DTL")
public class RelDeptBudgetDtl  extends BaseBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 业务部门预算映射ID
         */
        @Id
        @Column(name = "RELATION_DTL_ID")
        private String relationDtlId;

        /**
         * 年度预算映射ID
         */
        @Column(name = "RELATION_ID")
        @Size(max = 30, message = "字段长度不能大于{max}")
        private String relationId;

        /**
         * 业务部门ID
         */
        @Column(name = "BIZ_DEPT_ID")
        private String bizDeptId;

        /**
         * 业务部门编号
         */
        @Column(name = "BIZ_DEPT_NO")
        private String bizDeptNo;


        /**
         * 业务部门名称
         */
        @Column(name = "BIZ_DEPT_NAME")
        private String bizDeptName;

        /**
         * 业务部门类型
         */
        @Column(name = "BIZ_DEPT_TYPE_ID")
        private String bizDeptTypeId;

    /**
     * 取得业务部门预算映射ID
     */
    public String getRelationDtlId() {
        // Primary key; saveForeign treats null and "" alike as a new detail and generates the
        // value, while batchSave always replaces it.
        return this.relationDtlId;
    }

    /**
     * 设置业务部门预算映射ID
     */
    public void setRelationDtlId(String relationDtlId) {
        this.relationDtlId = relationDtlId;
    }

    /**
     * 取得年度预算映射ID
     */
    public String getRelationId() {
        // Points at the owning RelDeptBudget; batchSave copies it from the header passed
        // alongside, and saveForeign keeps whatever the caller set.
        return this.relationId;
    }

    /**
     * 设置年度预算映射ID
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * 取得业务部门ID
     */
    public String getBizDeptId() {
        return this.bizDeptId;
    }

    /**
     * 设置业务部门ID
     */
    public void setBizDeptId(String bizDeptId) {
        this.bizDeptId = bizDeptId;
    }

    /**
     * 取得业务部门编号
     */
    public String getBizDeptNo() {
        // Stored without a length constraint, unlike relationId.
        return bizDeptNo;
    }

    /**
     * 设置业务部门编号
     */
    public void setBizDeptNo(String bizDeptNo) {
        this.bizDeptNo = bizDeptNo;
    }

    /**
     * 取得业务部门名称
     */
    public String getBizDeptName() {
        return this.bizDeptName;
    }

    /**
     * 设置业务部门名称
     */
    public void setBizDeptName(String bizDeptName) {
        this.bizDeptName = bizDeptName;
    }

    /**
     * 取得业务部门类型
     */
    public String getBizDeptTypeId() {
        // Holds the ID of the department type, not its name.
        return this.bizDeptTypeId;
    }

    /**
     * 设置业务部门类型
     */
    public void setBizDeptTypeId(String bizDeptTypeId) {
        this.bizDeptTypeId = bizDeptTypeId;
    }


}
