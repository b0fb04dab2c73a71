/*
 * Exercises the budget department screen at /base/budgetDept: single and batch saves, paged and
 * sorted lists, updates, state changes, deletion, copying into another year and the isExists
 * check. The save helper posts one department, then finds its key through a search list filtered
 * by year and number so later steps can address it. Lists sent with search=1 filter on the given
 * fields. One test lists without that flag to check that platform units are synced into the next
 * year.
 */
package com.dranolor.framework.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.common.util.LogicUtil;

import java.util.List;

import org.junit.jupiter.api.Test;

class BudgetDeptTest extends BaseScreenTest {

    static final String U = "/base/budgetDept";

    String save(String year, String no, String name) throws Exception {
        call(post(U), "accountYear", year, "budgetDeptNo", no, "budgetDeptName", name);
        // Returns the key of the first matching row, so the year and number pair must pick out the
        // saved department.
        return rows(U, "search", "1", "accountYear", year, "budgetDeptNo", no).getJSONObject(0).getString("budgetDeptKey");
    }

    @Test
    void savedDeptsAreListedPagedAndChangedUpToTheirDeletion() throws Exception {
        String d1 = save("2085", "BD1", "内科");
        String d2 = save("2085", "BD2", "外科");
        // saveOneOrMore takes indexed budgetDepts[i] fields and adds two departments in one
        // request, which makes four in the year.
        call(post(U + "/saveOneOrMore"), "budgetDepts[0].accountYear", "2085", "budgetDepts[0].budgetDeptNo", "BD3",
            "budgetDepts[0].budgetDeptName", "儿科", "budgetDepts[1].accountYear", "2085",
            "budgetDepts[1].budgetDeptNo", "BD4", "budgetDepts[1].budgetDeptName", "妇科");
        // Sorted by budgetDeptNo descending with pageSize 3, the first page holds the three
        // highest numbers, while totalRows counts all four.
        JSONObject page = page(U, "search", "1", "accountYear", "2085", "pageSize", "3", "sort", "budgetDeptNo", "order", "desc");
        assertEquals(4, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(List.of("BD4", "BD3", "BD2"), values(page.getJSONArray("objList"), "budgetDeptNo"));

        call(post(U), "budgetDeptKey", d2, "accountYear", "2085", "budgetDeptNo", "BD2", "budgetDeptName", "普外科");
        assertEquals("普外科", detail(U + "/" + d2).getString("budgetDeptName"));
        // the pages send the keys quoted and HTML-escaped
        call(put(U + "/stopState/{keys}", "&#39;" + d1 + "&#39;,&#39;" + d2 + "&#39;"));
        // The second department is stopped together with the first and then re-enabled, so the
        // filter on state 20 finds only the first.
        call(put(U + "/usingState/" + d2));
        assertEquals(List.of("BD1"), values(rows(U + "/query", "search", "1", "accountYear", "2085", "state", "20"), "budgetDeptNo"));
        // Deleting one of the four leaves three in the year.
        call(delete(U + "/" + d1));
        assertEquals(3, total(U, "search", "1", "accountYear", "2085"));
    }

    @Test
    void copyStopsAtTheFirstNumberTakenInTheTargetYear() throws Exception {
        String n1 = save("2086", "CP1", "药剂科");
        String n2 = save("2086", "CP2", "检验科");
        String n3 = save("2086", "CP3", "放射科");
        // The answer is true when the number is checked against another key and false when it is
        // checked against the department's own key.
        assertEquals("true", text(U + "/isExists/CP1/2086/other"));
        assertEquals("false", text(U + "/isExists/CP1/2086/" + n1));

        // Copying the second department first makes its number taken in the target year.
        call(post(U + "/copy/" + n2 + "/2087"));
        // The batch copy of all three then answers code 2, and its data names the department whose
        // number clashed. Only the first department was copied before that, so the target year
        // holds CP1 and CP2.
        JSONObject stopped = call(post(U + "/copy/" + n1 + "," + n2 + "," + n3 + "/2087"));
        assertEquals(2, stopped.getIntValue("code"));
        assertTrue(stopped.getString("data").startsWith("科室编号:CP2,科室名称:检验科"));
        JSONArray copied = rows(U, "search", "1", "accountYear", "2087", "sort", "budgetDeptNo");
        assertEquals(List.of("CP1", "CP2"), values(copied, "budgetDeptNo"));
        // Copies record the logged-in user as creator.
        assertEquals("u0001", copied.getJSONObject(0).getString("creator"));
    }

    @Test
    void aListWithoutSearchSyncsThePlatformUnitsIntoNextYear() throws Exception {
        // A list with no search flag starts the sync. The rows it returns are not used.
        rows(U);
        JSONArray synced = rows(U + "/query", "budgetDeptNo", "U0001");
        assertEquals(1, synced.size());
        // The synced unit is placed in the year from LogicUtil.getNextYearStr and keeps the
        // platform unit's name.
        assertEquals(LogicUtil.getNextYearStr(), synced.getJSONObject(0).getString("accountYear"));
        assertEquals("财务处", synced.getJSONObject(0).getString("budgetDeptName"));
    }

    @Test
    void aFunctionalDeptNotInUseShowsBothFlagTexts() throws Exception {
        // isFuncDept 1 and isUse 0 each turn into a dictionary text. The isUse flag appears under
        // itmBudgetIsTailDict.
        call(post(U), "accountYear", "2089", "budgetDeptNo", "FN1", "budgetDeptName", "医务科", "isFuncDept", "1", "isUse", "0");
        JSONObject dept = rows(U, "search", "1", "accountYear", "2089", "budgetDeptNo", "FN1").getJSONObject(0);
        assertEquals("是", dept.getString("isFuncDeptDict"));
        assertEquals("否", dept.getString("itmBudgetIsTailDict"));
    }
}
