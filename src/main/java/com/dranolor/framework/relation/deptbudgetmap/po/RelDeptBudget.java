/*
 * Persists one REL_DEPT_BUDGET row, which links a functional department to an item budget for a
 * given year and adds a memo, a department and a state. The manager fills relationId and the audit
 * fields it inherits from BaseBean when it inserts. It keeps relationId when it updates, and swaps
 * in a fresh relationId and a new year when it copies. deptBudgetNo and deptBudgetName are
 * @Transient, so JPA maps no column for them. The three list fields have no @Column and carry
 * related objects alongside the row.
 */
package com.dranolor.framework.relation.deptbudgetmap.po;

import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * 部门预算映射对象 RelDeptBudget.
 */
@Entity
@Table(name = "REL_DEPT_BUDGET")
public class RelDeptBudget extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 年度预算映射ID
     */
    @Id
    @Column(name = "RELATION_ID")
    private String relationId;
    /**
     * 业务关系年份
     */
    @Column(name = "YEAR")
    @Size(max = 30, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "relDeptYearText", value = "YEAR")
    private String relDeptYear;

    /**
     * 职能部门ID
     */
    @Column(name = "FUNC_DEPT_ID")
    private String funcDeptId;

    /**
     * 职能部门编号 项目ID
     */
    @Column(name = "FUNC_DEPT_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String funcDeptNo;


    /**
     * 职能部门名称
     */
    @Column(name = "FUNC_DEPT_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String funcDeptName;

    /**
     * 项目预算ID
     */
    @Column(name = "ITM_BUDGET_ID")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetId;

    /**
     * 项目预算编号 指标ID
     */
    @Column(name = "ITM_BUDGET_NO")
    @Size(max = 30, message = "字段长度不能大于{max}")
    private String itmBudgetNo;

    /**
     * 项目预算名称
     */
    @Column(name = "ITM_BUDGET_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmBudgetName;

    /**
     *备注
     */
    @Column(name = "MEMO")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String memo;

    /**
     * 部门名称
     */
    @Column(name = "DEPT_NAME")
    private String deptName;

    /**
     * 部门ID
     */
    @Column(name = "DEPT_ID")
    private String	deptId;

    /**
     * 预算单位编号-非数据库字段
     */
    @Transient
    private String	deptBudgetNo;

    /**
     * 预算单位名称-非数据库字段
     */
    @Transient
    private String	deptBudgetName;

    /**
     * 状态
     */
    @Column(name = "STATE")
    @DictionaryMap(fieldName = "relDeptText",value = "RelDeptState")
    private String relDeptState;

    /**
     * 业务单位明细
     */
    private List<RelDeptBudgetDtl> relDeptBudgetsDtls;

    /**
     * Other mappings of this same type, carried with the object; no column annotation maps it.
     */
    private List<RelDeptBudget> relDeptBudgets;

    private List<BudgetDept> budgetDepts;

    /**
     * Overrides BaseBean's getter, so code that holds the object as a BaseBean still reads this
     * class's DEPT_NAME field.
     */
    @Override
    public String getDeptName() {
        // Null until set, because the field has no initializer.
        return deptName;
    }

    @Override
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Transient, so it is filled only by a caller or a query result, never read back from a
     * column; it stays null otherwise.
     */
    public String getDeptBudgetNo() {
        return deptBudgetNo;
    }

    public void setDeptBudgetNo(String deptBudgetNo) {
        this.deptBudgetNo = deptBudgetNo;
    }

    public String getDeptBudgetName() {
        return deptBudgetName;
    }

    public void setDeptBudgetName(String deptBudgetName) {
        this.deptBudgetName = deptBudgetName;
    }

    public List<BudgetDept> getBudgetDepts() {
        return budgetDepts;
    }

    public void setBudgetDepts(List<BudgetDept> budgetDepts) {
        this.budgetDepts = budgetDepts;
    }

    /**
     * Detail rows for this mapping; batchSave in the manager ties a detail to its header by
     * copying the header's relationId into it.
     */
    public List<RelDeptBudgetDtl> getRelDeptBudgetsDtls() {
        return relDeptBudgetsDtls;
    }

    public void setRelDeptBudgetsDtls(List<RelDeptBudgetDtl> relDeptBudgetsDtls) {
        this.relDeptBudgetsDtls = relDeptBudgetsDtls;
    }

    public List<RelDeptBudget> getRelDeptBudgets() { return relDeptBudgets; }

    public void setRelDeptBudgets(List<RelDeptBudget> relDeptBudgets) { this.relDeptBudgets = relDeptBudgets; }

    /**
     * 取得年度预算映射ID
     */
    public String getRelationId() {
        // Null or empty marks a new object: the manager's save then generates a 32-character ID, a
        // 36-character random UUID minus its 4 hyphens, and inserts; otherwise it updates by this
        // ID.
        return this.relationId;
    }

    /**
     * 设置年度预算映射ID
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * 取得业务关系年份
     */
    public String getRelDeptYear() {
        // Validated to at most 30 characters; copysave replaces it with the target year on every
        // cloned mapping.
        return this.relDeptYear;
    }

    /**
     * 设置业务关系年份
     */
    public void setRelDeptYear(String relDeptYear) {
        this.relDeptYear = relDeptYear;
    }

    /**
     * 取得职能部门ID
     */
    public String getFuncDeptId() {
        return this.funcDeptId;
    }

    /**
     * 设置职能部门ID
     */
    public void setFuncDeptId(String funcDeptId) {
        this.funcDeptId = funcDeptId;
    }

    /**
     * 取得职能部门编号 项目ID
     */
    public String getFuncDeptNo() {
        // findFuncDeptName in the manager resolves a department name from a value of this kind.
        return this.funcDeptNo;
    }

    /**
     * 设置职能部门编号 项目ID
     */
    public void setFuncDeptNo(String funcDeptNo) {
        this.funcDeptNo = funcDeptNo;
    }


    /**
     * 取得职能部门名称
     */
    public String getFuncDeptName() {
        // A stored column of its own, so it is not derived from funcDeptNo when the object is
        // built.
        return funcDeptName;
    }

    /**
     * 设置职能部门名称
     */
    public void setFuncDeptName(String funcDeptName) {
        this.funcDeptName = funcDeptName;
    }

    /**
     * 取得项目预算ID
     */
    public String getItmBudgetId() {
        return this.itmBudgetId;
    }

    /**
     * 设置项目预算ID
     */
    public void setItmBudgetId(String itmBudgetId) {
        this.itmBudgetId = itmBudgetId;
    }

    /**
     * 取得项目预算编号 指标ID
     */
    public String getItmBudgetNo() {
        return this.itmBudgetNo;
    }

    /**
     * 设置项目预算编号 指标ID
     */
    public void setItmBudgetNo(String itmBudgetNo) {
        this.itmBudgetNo = itmBudgetNo;
    }

    /**
     * 取得项目预算名称
     */
    public String getItmBudgetName() {
        return this.itmBudgetName;
    }

    /**
     * 设置项目预算名称
     */
    public void setItmBudgetName(String itmBudgetName) {
        this.itmBudgetName = itmBudgetName;
    }

    /**
     * 取得 备注
     */
    @Override
    public String getMemo() {
        // Returns this class's MEMO field, which replaces BaseBean's memo accessor.
        return memo;
    }

    /**
     * 设置 备注
     */
    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The manager's save and copysave do not touch this field; they call the inherited setState
     * with "10" instead.
     */
    public String getRelDeptState() {
        return relDeptState;
    }

    public void setRelDeptState(String relDeptState) {
        this.relDeptState = relDeptState;
    }

    /**
     * Static accessor for the serialization version constant, whose value is 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
