/*
 * Checks three helpers: a sort field and order from a search map become ORDER BY text only when
 * both are plain, validSql turns down a map whose where text carries a second statement, and
 * getNextYearStr gives the same year to two threads calling it at once.
 */
package com.dranolor.framework.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Year;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class LogicUtilTest {

    @Test
    void sortColumnBecomesAnOrderOnlyWhenItIsAPlainName() {
        Map<String, Object> search = new HashMap<>();
        search.put("sort", "budgetDeptNo");
        search.put("order", "DESC");
        // A camel-case sort name gets an underscore before each capital with its case kept, so
        // budgetDeptNo with DESC yields budget_Dept_No DESC, and the same text is stored back into
        // the map under ORDER_BY.
        assertEquals("budget_Dept_No DESC", LogicUtil.setPageDesc(search, "X").get("pageDesc"));
        assertEquals("budget_Dept_No DESC", search.get("ORDER_BY"));

        search.put("sort", "name;drop table x");
        // With a semicolon in the sort name, the fallback text passed in is returned unchanged.
        assertEquals("BUDGET_DEPT_NO ", LogicUtil.setPageDesc(search, "BUDGET_DEPT_NO ").get("pageDesc"));

        search.put("sort", "state");
        search.put("order", "1 or 1=1");
        // An order value that is not a plain direction is dropped, which leaves the column and a
        // trailing space.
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

    @Test
    void nextYearIsTheSameInThreadsAskingAtOnce() throws Exception {
        String next = String.valueOf(Year.now().getValue() + 1);
        // Each task makes 100000 calls and is true only if every answer equals the current year
        // plus one.
        Callable<Boolean> asks = () -> IntStream.range(0, 100000).allMatch(i -> next.equals(LogicUtil.getNextYearStr()));
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            for (Future<Boolean> f : pool.invokeAll(List.of(asks, asks))) {
                assertTrue(f.get());
            }
        } finally {
            pool.shutdown();
        }
    }
}
