package com.dranolor.framework.common.util;

import org.springframework.stereotype.Component;

/**
 * 常量定义类
 */
@Component
public class BussiConsts {
    //--------------  数据状态 -----------------
        /**
     数据状态：0 失效 10 录入    20 上报    30 生效  ...
     */
    public static final String STATE_BLOCK="0";
    /**
     * State codes are strings and must be compared as text, e.g. "10", not the number 10.
     */
    public static final String STATE_CREATE="10";
    public static final String STATE_COMMIT="20";
    public static final String STATE_EFFECT="30";

    /**
     * FLAG_NO has the same value "0" as STATE_BLOCK.
     */
    public static final String FLAG_YES="1";
    public static final String FLAG_NO="0";
    //-------------------------------------------
    // 审批状态
    // 1、 数据录入： 10
    // 2、 数据上报： 20
    // 3、 机关查阅：30
    // 4、 审核打回数据、要求修改： 40
    // StateCode/AuditState 数据状态 0 待录入（打回）
    //                            10 待上报
    //                            20待审核
    //                            30审批通过
    //                            40 审批不通过
    public static final String AUDIT_STATE_CRE="10";
    /**
     * Audit codes reuse the values "10", "20", "30" of the data states, so a bare value does not
     * show which field it came from.
     */
    public static final String AUDIT_STATE_SUB="20";
    public static final String AUDIT_STATE_PAS="30";
    public static final String AUDIT_STATE_RES="40";
    //----- 其他状态
    public static final String PLAN_PREPARE_TYPE_DEPT = "dept";//部门级
    public static final String PLAN_PREPARE_TYPE_UNIT = "unit";//单位级

    //职能部门
    public static final String PLAN_PREPARE_TYPE_FUNCDEPT = "func";
    //业务部门
    public static final String PLAN_PREPARE_TYPE_BUSIDEPT = "busi";

    //二次批复数据状态
    /**
     *  批准
     */
    public static final String DTL_AUTHSTATE_PASS = "01";
    /**
     *  打回
     */
    public static final String DTL_AUTHSTATE_NOPASS = "02";
    /** 
     *  01:未批复
     */
    public static final String AUTHSTATE_NO = "01";
    /**
     *  02:已批复
     */
    public static final String AUTHSTATE_YES = "02";


    /**
     *  01:未上报批复
     */
    public static final String PLAN_PCTSTATE_NO = "01";
    /**
     *  02:已上报批复
     */
    public static final String PLAN_PCTSTATE_YES = "02";
    /**
     * 数据库查询为空时的特有标识
     */
    public static final String isNoRows = "999";
    /*
    * 框架接口 RtnObj 成功返回标记
    * */
    public static final String RTNOBJ_IS_SUCCESS = "T";
    /**
     * CodeRuleManagerImpl writes these into ReturnObj as its success and failure flags.
     */
    public static final String RTNOBJ_IS_FAILED = "F";
    /**
     * 当前预算
     */
    public static final String ROOTCODE_REVBUDGET = "40";
    /**
     * 预算变更
     */
    public static final String ROOTCODE_EXPANDBUDGET = "50";
}
