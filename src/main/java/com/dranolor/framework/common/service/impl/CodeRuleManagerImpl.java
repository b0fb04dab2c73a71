/*
 * Builds business codes from rules read out of an XML resource. getBussiCode asks getCode, which
 * looks the rule up by id and checks its head, sequence name and digit count. It then joins the
 * head, the current date in the rule's pattern if one is set, and the next sequence value
 * zero-padded to the digit count. Rules are loaded on the first lookup and kept in a field for
 * later calls. A failed check or an error becomes a failure flag and message in a ReturnObj, which
 * getBussiCode turns into a null code.
 */
package com.dranolor.framework.common.service.impl;

import com.dranolor.framework.common.dao.CodeRuleDao;
import com.dranolor.framework.common.service.CodeRuleManager;
import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.common.util.CommonUtil;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.common.util.XmlUtil;
import com.dranolor.framework.common.vo.ReturnObj;
import com.dranolor.framework.common.vo.Rule;
import com.dranolor.framework.common.vo.Rules;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 代码生成规则Service实现
 * 编码规则从 configPath 指定的xml文件读取
 */
@Service("codeRuleManagerImpl")
public class CodeRuleManagerImpl implements CodeRuleManager {
    @Resource
    private CodeRuleDao codeRuleDao;

    public static Log logger = LogFactory.getLog(CodeRuleManagerImpl.class);

    /**
     * Classpath resource path of the rule XML, read only while rules is still null.
     */
    @Value("${config.codeRule.path}")
    private String configPath;

    /**
     * Cached rule set, filled by getRuleById on first use and not reloaded afterwards.
     */
    private Rules rules = null;
    /**
     * 功  能：    获取编号
     * 参  数：    ruleId 编码规则ID
     * 返回值：    业务编号信息
     */
    private ReturnObj getCode(String ruleId) {
        ReturnObj ro = new ReturnObj();
        StringBuilder sb = new StringBuilder();

        // An unknown id gives a null rule, which skips every step, so the returned ReturnObj
        // carries no success flag.
        Rule rule = getRuleById(ruleId);

        if(rule != null) {
            //校验sequence参数
            Map<String,Object> sqlMap = new HashMap<String,Object>();
            // The map exists only so CommonUtil.validSql can scan the sequence name.
            sqlMap.put("seqName", rule.getSequence());

            // Checks run in this order and only the first failure's message is kept.
            if (StringUtils.isEmpty(rule.getHead())) {
                ro.setIsSuccess(BussiConsts.RTNOBJ_IS_FAILED);
                ro.setMsg("编码规则配置错误：段头为空！");
            } else if (StringUtils.isEmpty(rule.getSequence())) {
                ro.setIsSuccess(BussiConsts.RTNOBJ_IS_FAILED);
                ro.setMsg("编码规则配置错误：sequence为空！");
            } else if (StringUtils.isEmpty(rule.getEndNum())) {
                ro.setIsSuccess(BussiConsts.RTNOBJ_IS_FAILED);
                ro.setMsg("编码规则配置错误：位数为空！");
            } else if (!StringUtils.isNumeric(rule.getEndNum())) {
                // isNumeric admits only digits, so a sign or decimal point fails here before
                // parseInt is reached.
                ro.setIsSuccess(BussiConsts.RTNOBJ_IS_FAILED);
                ro.setMsg("编码规则配置错误：位数不是数字！");
            } else if (!CommonUtil.validSql(sqlMap)) {
                ro.setIsSuccess(BussiConsts.RTNOBJ_IS_FAILED);
                ro.setMsg("编码规则配置错误：包含危险SQL语句！");
            } else {
                //获取sequence值
                try {
                    // The sequence value is taken first; a failure here or after it, such as a bad
                    // date pattern, is logged and reported with its own message.
                    int seqVal = codeRuleDao.selectSeqNextVal(rule.getSequence());
                    sb.append(rule.getHead());
                    if (!StringUtils.isEmpty(rule.getDateFormat())) {
                        sb.append((new SimpleDateFormat(rule.getDateFormat())).format(new Date()));
                    }
                    // With endNum "4" and sequence value 7 the tail is "0007", so head "AB" with
                    // no date pattern gives "AB0007".
                    sb.append(getFormatEnd(seqVal,Integer.parseInt(rule.getEndNum())));
                    ro.setIsSuccess(BussiConsts.RTNOBJ_IS_SUCCESS);
                    ro.setRtnObj(sb.toString());
                }catch (Exception e) {
                    // The rule id goes to the log with the stack trace, while the returned message
                    // carries only the exception text.
                    logger.error("编码规则" + ruleId + "生成编码失败", e);
                    ro.setIsSuccess(BussiConsts.RTNOBJ_IS_FAILED);
                    ro.setMsg("生成编码失败：" + e.getMessage());
                }
            }
        }
        return ro;
    }

    /**
     * 获取编号主程序
     */
    @Override
    public String getBussiCode(String ruleId) {
        String code = null;
        ReturnObj obj = getCode(ruleId);
        // The flag is compared through the constant's equals, so a ReturnObj left without a flag
        // counts as failure and null is returned.
        if(!LogicUtil.isNullOrEmpty(ruleId) && obj != null && BussiConsts.RTNOBJ_IS_SUCCESS.equals(obj.getIsSuccess())){
            code = obj.getRtnObj().toString();
        }
        return code;
    }

    /**
     * 功  能：    根据ruleId 获取业务规则
     * 返回值：    业务规则
     */
    private Rule getRuleById( String ruleId ) {
        //取得xml
        if(rules == null) {
            rules = XmlUtil.convertXmlToObj(Rules.class, configPath);
        }
        for(Rule r: rules.getRule()) {
            // StringUtils.equals is null-safe, and the first rule with a matching id wins.
            if(StringUtils.equals(ruleId, r.getId())) {
                return r;
            }
        }
        return null;
    }

    /**
     * 功  能：    获取段尾
     * 参  数：    seqVal 序列值, endNum 位数
     * 返回值：    格式化段尾信息
     */
    private static String getFormatEnd(int seqVal,int endNum) {
        // The digit count becomes a zero-padded width, e.g. endNum 5 and seqVal 42 give "00042"; a
        // value with more digits than the width is printed in full, not cut.
        return String.format("%0" + endNum + "d", seqVal);

    }

    public static void main(String[] args) {
        System.out.println((new SimpleDateFormat("asdfasdfds")).format(new Date()));
    }

}
