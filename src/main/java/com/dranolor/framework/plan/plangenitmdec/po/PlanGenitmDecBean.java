/*
 * Holds one expenditure plan row: its key, the budget item's key, number and name, the calculation
 * method, the growth rate and the account year. The @Column annotations map each field to a
 * column, and @Size sets the length limits that @Valid checks when the controller binds a save
 * request. The detail rows travel in a transient list that childSave reads.
 */
package com.dranolor.framework.plan.plangenitmdec.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

public class PlanGenitmDecBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key; detail rows point back to it through the same GENITM_DEC_ID column.
     */
    @Column(name = "GENITM_DEC_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String genitmDecKey;

    @Column(name = "ITM_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String itmKey;

    @Column(name = "ITM_NO")
    @Size(max = 50, message = "字段长度不能大于{max}")
    private String itmNo;

    @Column(name = "ITM_NAME")
    @Size(max = 100, message = "字段长度不能大于{max}")
    private String itmName;

    /**
     * The annotation names a display field decMethodText and the dictionary "BudgetRevDecMeth" for
     * this code.
     */
    @Column(name = "DEC_METHOD")
    @Size(max = 10, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "decMethodText",value="BudgetRevDecMeth")
    private String decMethod;

    /**
     * Held as text with the trailing percent sign that upCoeff adds, for example "12.5%" in 5
     * characters.
     */
    @Column(name = "INCREASING_PCT")
    @Size(max = 8, message = "字段长度不能大于{max}")
    private String increasingPct;

    /**
     * Filled with a four-digit year string such as String.valueOf(Y + 1) from the list handler,
     * which fits this 4-character limit.
     */
    @Column(name = "ACCOUNT_YEAR")
    @Size(max = 4, message = "字段长度不能大于{max}")
    @DictionaryMap(fieldName = "accountYearText",value="YEAR")
    private String accountYear;

    /**
     * 非数据库字段，子表
     */
    @Transient
    private List<PlanGenitmDecDtlBean> planGenitmDecDtlBeans;


    public String getGenitmDecKey() {
        return genitmDecKey;
    }

    public void setGenitmDecKey(String genitmDecKey) {
        this.genitmDecKey = genitmDecKey;
    }

    public String getItmKey() {
        return itmKey;
    }

    public void setItmKey(String itmKey) {
        this.itmKey = itmKey;
    }

    public String getItmNo() {
        return itmNo;
    }

    public void setItmNo(String itmNo) {
        this.itmNo = itmNo;
    }

    public String getItmName() {
        return itmName;
    }

    public void setItmName(String itmName) {
        this.itmName = itmName;
    }

    public String getDecMethod() {
        return decMethod;
    }

    public void setDecMethod(String decMethod) {
        this.decMethod = decMethod;
    }

    public String getIncreasingPct() {
        return increasingPct;
    }

    public void setIncreasingPct(String increasingPct) {
        this.increasingPct = increasingPct;
    }

    public String getAccountYear() {
        return accountYear;
    }

    public void setAccountYear(String accountYear) {
        this.accountYear = accountYear;
    }

    public List<PlanGenitmDecDtlBean> getPlanGenitmDecDtlBeans() {
        return planGenitmDecDtlBeans;
    }

    public void setPlanGenitmDecDtlBeans(List<PlanGenitmDecDtlBean> planGenitmDecDtlBeans) {
        this.planGenitmDecDtlBeans = planGenitmDecDtlBeans;
    }
}
