/*
 * Holds one month row of PLAN_TMPL_DEC_MON_DTL, linked to its PlanTmplDecDtl by tmplDecDtlKey and
 * carrying a month label and a monPtc value, both kept as strings.
 */
package com.dranolor.framework.plan.plantmpldec.po;

import com.dranolor.framework.common.po.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PLAN_TMPL_DEC_MON_DTL")
public class PlanTmplDecMonDtl extends BaseBean {

    private static final long serialVersionUID = 1L;
    
    //月份ID
    @Id
    @Column(name = "TMPL_DEC_MON_ID")
    private String tmplDecMonKey;
    
    //限制申请编号ID
    @Column(name ="TMPL_DEC_DTL_ID")
    private String tmplDecDtlKey;
    
    //月份代码
    @Column(name ="MON_ID")
    private String MonKey;
    
    //预计产值
    @Column(name ="MON_PTC")
    private String monPtc;
    
    
    
    public String getTmplDecMonKey() {
        return tmplDecMonKey;
    }
    public String getTmplDecDtlKey() {
        return tmplDecDtlKey;
    }
    public String getMonKey() {
        return MonKey;
    }
    public String getMonPtc() {
        return monPtc;
    }
    public void setTmplDecMonKey(String tmplDecMonKey) {
        this.tmplDecMonKey = tmplDecMonKey;
    }
    public void setTmplDecDtlKey(String tmplDecDtlKey) {
        this.tmplDecDtlKey = tmplDecDtlKey;
    }
    /**
     * Writes the capitalized field MonKey; saveMonth passes labels built as i+"月", so month 3 gets
     * "3月".
     */
    public void setMonKey(String monKey) {
        MonKey = monKey;
    }
    /**
     * saveMonth leaves this unset, so generated rows hold null until msave or mupdObjectById
     * stores a value.
     */
    public void setMonPtc(String monPtc) {
        this.monPtc = monPtc;
    }
    
}
