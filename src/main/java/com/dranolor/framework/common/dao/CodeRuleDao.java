package com.dranolor.framework.common.dao;

import org.springframework.stereotype.Repository;

/**
 * 代码生成规则DAO接口
 */
@Repository
public interface CodeRuleDao {
    /**
     * 根据序列名获取下一个序列值
     * @param seqName 序列名
     * @return int 序列值
     */
    public int selectSeqNextVal(String seqName);
}
