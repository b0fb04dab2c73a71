package com.dranolor.framework.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LogicUtilTest {

    @Test
    void sortColumnBecomesAnOrderOnlyWhenItIsAPlainName() {
        Map<String, Object> search = new HashMap<>();
        search.put("sort", "budgetDeptNo");
        search.put("order", "DESC");
        assertEquals("budget_Dept_No DESC", LogicUtil.setPageDesc(search, "X").get("pageDesc"));
        assertEquals("budget_Dept_No DESC", search.get("ORDER_BY"));

        search.put("sort", "name;drop table x");
        assertEquals("BUDGET_DEPT_NO ", LogicUtil.setPageDesc(search, "BUDGET_DEPT_NO ").get("pageDesc"));

        search.put("sort", "state");
        search.put("order", "1 or 1=1");
        assertEquals("state ", LogicUtil.setPageDesc(search, "X").get("pageDesc"));
    }

    @Test
    void validSqlRefusesDangerousValues() {
        Map<String, Object> sql = new HashMap<>();
        sql.put("seqName", "SEQ_BUDGET_MODE");
        assertTrue(CommonUtil.validSql(sql));
        sql.put("whereSql", " and 1=1; delete from F_USERINFO");
        assertFalse(CommonUtil.validSql(sql));
    }
}
