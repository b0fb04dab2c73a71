/*
 * Holds one detail row under a plan item: its own key, the parent key, the item's key, number and
 * name, and a DEC_PTC value. The @Column annotations map these fields to columns, and @Size sets
 * their length limits. The editFlag field is @Transient and has no column.
 */
package com.dranolor.framework.plan.plangenitmdec.po;

import com.dranolor.framework.common.po.BaseBean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

public class PlanGenitmDecDtlBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "GENITM_DEC_DTL_ID")
    @Size(max = 32, message = "字段长度不能大于{max}")
    private String genitmDecDtlKey;

    /**
     * Shares the GENITM_DEC_ID column with the parent bean's key. childList in the controller
     * filters detail rows by it.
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
     * Stored as text of at most 10 characters.
     */
    @Column(name = "DEC_PTC")
    @Size(max = 10, message = "字段长度不能大于{max}")
    private String decPtc;

    @Transient
    private String editFlag;

    public String getGenitmDecDtlKey() {
        return genitmDecDtlKey;
    }

    public void setGenitmDecDtlKey(String genitmDecDtlKey) {
        this.genitmDecDtlKey = genitmDecDtlKey;
    }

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

    public String getDecPtc() {
        return decPtc;
    }

    public void setDecPtc(String decPtc) {
        this.decPtc = decPtc;
    }

    public String getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(String editFlag) {
        this.editFlag = editFlag;
    }
}
