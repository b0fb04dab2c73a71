/*
 * Holds one template's header, mapped to the PLAN_TMPL_SETTING table with TMPL_ID as its key, and
 * carries lists of child rows alongside it. Bean validation requires a non-null tmplKey and caps
 * tmplNo at 50 and tmplName at 100 characters. Most code fields carry @DictionaryMap, which names
 * a dictionary and a field name for the matching display text. The controller binds request data
 * into this class for save and reads the item-detail list from it for child saves.
 */
package com.dranolor.framework.plan.plantmpl.po;

import com.dranolor.framework.common.po.BaseBean;
import com.dranolor.framework.core.dao.DictionaryMap;
import com.dranolor.framework.plan.plantmplauth.po.PlanTmplAuthDtl;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecDtl;
import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 模板主表
 */

@Entity
@Table(name = "PLAN_TMPL_SETTING")
public class PlanTmpl extends BaseBean implements Serializable {

    /**
     * Fixed so the class version used in Java serialization does not change when the class is
     * recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 模板ID
     */
    @Id
    @NotNull
    @Column(name = "TMPL_ID")
    private String tmplKey;

    /**
     * 核算年度
     */
    @Column(name = "ACCOUNT_YEAR")
    @DictionaryMap(fieldName = "accountYearText", value = "YEAR")
    private String accountYear;

    /**
     * 编码
     */
    @Size(max = 50, message = "字段长度不能大于{max}")
    @Column(name = "TMPL_NO")
    private String tmplNo;

    /**
     * 名称
     */
    @Size(max = 100, message = "字段长度不能大于{max}")
    @Column(name = "TMPL_NAME")
    private String tmplName;

    /**
     * 费用类型
     */
    @Column(name = "TMPL_CONT_TYPE")
    @DictionaryMap(fieldName = "planTmplContTypeDict", value = "TmplContType")
    private String tmplContType;

    /**
     * 预算类型
     */
    @Column(name = "TMPL_TYPE")
    @DictionaryMap(fieldName = "planTmplTypeDict", value = "TmplType")
    private String tmplType;

    /**
     * 状态
     */
    @Column(name = "STATE")
    @DictionaryMap(fieldName = "planTmplStateDict", value = "BaseDataState")
    private String state;

    /**
     * 授权状态
     */
    @Column(name = "AUTH_STATE")
    @DictionaryMap(fieldName = "authStateText", value = "AuthStateDic")
    private String authState;

    /**
     * 控制比例化状态
     */
    @Column(name = "SCALE_STATE")
    @DictionaryMap(fieldName = "scaleStates", value = "planPctSetState")
    private String scaleState;

    /**
     * 填报层级
     */
    @Column(name = "PREPARE_LEV")
    @DictionaryMap(fieldName = "prepareLevText", value = "PrepareLev")
    private String prepareLev;

    /**
     * 填报模式
     */
    @Column(name = "PREPARE_MOD")
    @DictionaryMap(fieldName = "prepareModText", value = "PrepareMod")
    private String prepareMod;


    @Transient
    private List<PlanTmplItmDtl> planTmplItmDtls;

    private List<PlanTmplAuthDtl> planTmplAuthDtls;
    private List<PlanTmplPctDtl> planTmplPctDtls;
    /**
     * Accessors follow this field's spelling, PlanTmpDecDtls, so bound property names must use it
     * too.
     */
    private List<PlanTmplDecDtl> planTmpDecDtls;

    public List<PlanTmplPctDtl> getPlanTmplPctDtls() {
        return planTmplPctDtls;
    }

    public void setPlanTmplPctDtls(List<PlanTmplPctDtl> planTmplPctDtls) {
        this.planTmplPctDtls = planTmplPctDtls;
    }

    public List<PlanTmplDecDtl> getPlanTmpDecDtls() {
        return planTmpDecDtls;
    }

    public void setPlanTmpDecDtls(List<PlanTmplDecDtl> planTmpDecDtls) {
        this.planTmpDecDtls = planTmpDecDtls;
    }

    public List<PlanTmplAuthDtl> getPlanTmplAuthDtls() {
        return planTmplAuthDtls;
    }

    public void setPlanTmplAuthDtls(List<PlanTmplAuthDtl> planTmplAuthDtls) {
        this.planTmplAuthDtls = planTmplAuthDtls;
    }

    public void setTmplKey(String tmplKey) {
        this.tmplKey = tmplKey;
    }


    public String getTmplKey() {
        return tmplKey;
    }

    public void setAccountYear(String accountYear) {
        this.accountYear = accountYear;
    }


    public String getAccountYear() {
        return accountYear;
    }

    public void setTmplNo(String tmplNo) {
        this.tmplNo = tmplNo;
    }


    public String getTmplNo() {
        return tmplNo;
    }

    public void setTmplName(String tmplName) {
        this.tmplName = tmplName;
    }


    public String getTmplName() {
        return tmplName;
    }

    public void setTmplContType(String tmplContType) {
        this.tmplContType = tmplContType;
    }


    public String getTmplContType() {
        return tmplContType;
    }

    public void setTmplType(String tmplType) {
        this.tmplType = tmplType;
    }


    public String getTmplType() {
        return tmplType;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }


    public String getAuthState() {
        return authState;
    }

    /**
     * The display field for scaleState is named scaleStates and uses the planPctSetState
     * dictionary.
     */
    public void setScaleState(String scaleState) {
        this.scaleState = scaleState;
    }


    public String getScaleState() {
        return scaleState;
    }

    /**
     * Read by the controller's child save to obtain the rows to store.
     */
    public List<PlanTmplItmDtl> getPlanTmplItmDtls() {
        return planTmplItmDtls;
    }

    public void setPlanTmplItmDtls(List<PlanTmplItmDtl> planTmplItmDtls) {
        this.planTmplItmDtls = planTmplItmDtls;
    }

    /**
     * prepareLev and prepareMod map to PREPARE_LEV and PREPARE_MOD and resolve display text
     * through the PrepareLev and PrepareMod dictionaries.
     */
    public String getPrepareLev() {
        return prepareLev;
    }

    public void setPrepareLev(String prepareLev) {
        this.prepareLev = prepareLev;
    }

    public String getPrepareMod() {
        return prepareMod;
    }

    public void setPrepareMod(String prepareMod) {
        this.prepareMod = prepareMod;
    }
}
