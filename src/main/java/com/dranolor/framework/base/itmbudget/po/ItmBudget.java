/*
 * Maps one row of table BASE_ITM_BUDGET to a bean holding a budget subject's key, number, name,
 * parent reference, level, type, yes/no flags, scope and belonging year. Column annotations bind
 * each field to its column. The NotNull and Size annotations apply only when the bean is
 * validated, as the controller's save does with @Valid; the setters themselves accept any value.
 * Several coded fields carry DictionaryMap annotations that name a dictionary and a target field
 * name, such as itmBudgetIsTailDict.
 */
package com.dranolor.framework.base.itmbudget.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 科目实体类
 *
 */
@Entity
@Table(name = "BASE_ITM_BUDGET")
public class ItmBudget extends BaseBean implements Serializable {
    /**
     * Fixed at 1, so deserialization does not fail on a computed version mismatch after the class
     * is edited.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 科目主键
     **/
    @Id
    @Column(name = "ITM_BUDGET_ID")
    @NotNull
    private String itmBudgetKey;

    /**
     * 科目编号
     **/
    @Column(name = "ITM_BUDGET_NO")
    @Size(max=30, message="字段长度不能大于{max}")
    @NotNull
    private String itmBudgetNo;

    /**
     * 科目名称
     **/
    @Column(name = "ITM_BUDGET_NAME")
    @Size(max=100, message="字段长度不能大于{max}")
    @NotNull
    private String itmBudgetName;

    /**
     * 科目主键（父级）
     **/
    @Column(name = "ITM_BUDGET_ID_PAR")
    @Size(max=32, message="字段长度不能大于{max}")
    @NotNull
    private String itmBudgetKeyPar;
    /**
     * 科目名称（父级）
     **/
    @Column(name = "ITM_BUDGET_NAME_PAR")
    @Size(max=100, message="字段长度不能大于{max}")
    @NotNull
    private String itmBudgetNamePar;
    /**
     * 科目编号（父级）
     **/
    @Column(name = "ITM_BUDGET_NO_PAR")
    private String itmBudgetNoPar;

    /**
     * 科目等级
     **/
    @Column(name = "ITM_BUDGET_LEVEL")
    @Size(max=2, message="字段长度不能大于{max}")
    private String itmBudgetLevel;

    /**
     * 科目类型Id
     **/
    @Column(name = "ITM_BUDGET_TYPE_ID")
    @Size(max=32, message="字段长度不能大于{max}")
    @DictionaryMap(value = "ItmbudgetTypekey",fieldName = "itmBudgetTypeId")
    private String itmBudgetTypeKey;

    /**
     * 科目类型名称
     **/
    @Column(name = "ITM_BUDGET_TYPE_NAME")
    @Size(max=32, message="字段长度不能大于{max}")
    private String itmBudgetTypeName;

    /**
     * 是否末级
     **/
    @Column(name = "IS_TAIL")
    @DictionaryMap(value = "OptionYesNo",fieldName = "itmBudgetIsTailDict")
    private String isTail;

    /**
     * 预算属性
     **/
    @Column(name = "BUDGET_ATTR")
    @Size(max=500, message="字段长度不能大于{max}")
    private String budgetAttr;

    /**
     * 是否可以集成
     **/
    @Column(name = "IS_COMBINE")
    @DictionaryMap(value = "OptionYesNo",fieldName = "itmBudgetIsCombineDict")
    private String isCombine;

    /**
     * 是否可以结转
     **/
    @Column(name = "IS_CARRYOVER")
    @DictionaryMap(value = "OptionYesNo",fieldName = "itmBudgetIsCarryoverDict")
    private String isCarryover;

    /**
     * 是否是专用账算
     **/
    @Column(name = "IS_SPECIAL_ACCOUNTING")
    @DictionaryMap(value = "OptionYesNo",fieldName = "itmBudgetIsSpecialAccountingDict")
    private String isSpecialAccounting;

    /**
     * 项目适用范围
     **/
    @Column(name = "ITM_FIT_SCOPE")
    @Size(max=32, message="字段长度不能大于{max}")
    private String itmFitScope;

    /**
     * 项目归属年度
     **/
    @Column(name = "ITM_BELONG_YEAR")
    @Size(max=32, message="字段长度不能大于{max}")
    private String itmBelongYear;

    /**
     * 科目状态
     **/
    @Column(name = "STATE")
    @DictionaryMap(value = "BaseDataState",fieldName = "itmBudgetStateDict")
    private String state;


    public void setItmBudgetKey(String itmBudgetKey) {
        this.itmBudgetKey = itmBudgetKey;
    }

    public String getItmBudgetKey() {
        return this.itmBudgetKey;
    }

    /**
     * The number is required and limited to 30 characters; the controller's isExists endpoint
     * checks for entries by this value.
     */
    public void setItmBudgetNo(String itmBudgetNo) {
        this.itmBudgetNo = itmBudgetNo;
    }

    public String getItmBudgetNo() {
        return this.itmBudgetNo;
    }

    /**
     * The name is required under validation and may be up to 100 characters.
     */
    public void setItmBudgetName(String itmBudgetName) {
        this.itmBudgetName = itmBudgetName;
    }

    public String getItmBudgetName() {
        return this.itmBudgetName;
    }

    /**
     * The parent key is required and limited to 32 characters, so even a top-level entry needs a
     * non-null value here to pass validation.
     */
    public void setItmBudgetKeyPar(String itmBudgetKeyPar) {
        this.itmBudgetKeyPar = itmBudgetKeyPar;
    }

    public String getItmBudgetKeyPar() {
        return this.itmBudgetKeyPar;
    }

    /**
     * The parent name has the same limits as the name: required, up to 100 characters.
     */
    public void setItmBudgetNamePar(String itmBudgetNamePar) {
        this.itmBudgetNamePar = itmBudgetNamePar;
    }

    public String getItmBudgetNamePar() {
        return this.itmBudgetNamePar;
    }

    /**
     * The parent number has neither NotNull nor Size, so it is the only parent field that may be
     * left null.
     */
    public String getItmBudgetNoPar() {
        return itmBudgetNoPar;
    }

    public void setItmBudgetNoPar(String itmBudgetNoPar) {
        this.itmBudgetNoPar = itmBudgetNoPar;
    }

    /**
     * The level is a string limited to 2 characters: "10" passes validation but "100" fails.
     */
    public void setItmBudgetLevel(String itmBudgetLevel) {
        this.itmBudgetLevel = itmBudgetLevel;
    }

    public String getItmBudgetLevel() {
        return this.itmBudgetLevel;
    }

    /**
     * The type key allows up to 32 characters; its DictionaryMap names the dictionary
     * ItmbudgetTypekey with fieldName itmBudgetTypeId, which differs from this property's name.
     */
    public void setItmBudgetTypeKey(String itmBudgetTypeKey) {
        this.itmBudgetTypeKey = itmBudgetTypeKey;
    }

    public String getItmBudgetTypeKey() {
        return this.itmBudgetTypeKey;
    }

    /**
     * The type name is capped at 32 characters and is optional.
     */
    public void setItmBudgetTypeName(String itmBudgetTypeName) {
        this.itmBudgetTypeName = itmBudgetTypeName;
    }

    public String getItmBudgetTypeName() {
        return this.itmBudgetTypeName;
    }

    /**
     * isTail, isCombine, isCarryover and isSpecialAccounting have no size limit and are each tied
     * to the OptionYesNo dictionary, each with its own target field name.
     */
    public void setIsTail(String isTail) {
        this.isTail = isTail;
    }

    public String getIsTail() {
        return this.isTail;
    }

    /**
     * The budget attribute allows the longest text in the bean, up to 500 characters.
     */
    public void setBudgetAttr(String budgetAttr) {
        this.budgetAttr = budgetAttr;
    }

    public String getBudgetAttr() {
        return this.budgetAttr;
    }

    public void setIsCombine(String isCombine) {
        this.isCombine = isCombine;
    }

    public String getIsCombine() {
        return this.isCombine;
    }

    public void setIsCarryover(String isCarryover) {
        this.isCarryover = isCarryover;
    }

    public String getIsCarryover() {
        return this.isCarryover;
    }

    public void setIsSpecialAccounting(String isSpecialAccounting) {
        this.isSpecialAccounting = isSpecialAccounting;
    }

    public String getIsSpecialAccounting() {
        return this.isSpecialAccounting;
    }

    /**
     * The fit scope is optional and capped at 32 characters.
     */
    public void setItmFitScope(String itmFitScope) {
        this.itmFitScope = itmFitScope;
    }

    public String getItmFitScope() {
        return this.itmFitScope;
    }

    /**
     * The belonging year is a free string rather than a date type, optional and up to 32
     * characters.
     */
    public void setItmBelongYear(String itmBelongYear) {
        this.itmBelongYear = itmBelongYear;
    }

    public String getItmBelongYear() {
        return this.itmBelongYear;
    }


}
