package com.dranolor.framework.common.service;

/**
 * 代码生成规则Service接口
 */
public interface CodeRuleManager{

    /**
     * @param ruleId
     * @return String
     */
    public String getBussiCode(String ruleId);

}
