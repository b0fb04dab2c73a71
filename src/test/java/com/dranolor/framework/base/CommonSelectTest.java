/*
 * Covers the configurable select popup at /common/pageSelect, driven by a table id such as
 * budgetDept. pageInit renders the JSP with a column definition, loadSearchCons builds HTML search
 * inputs, and loadDataList answers paged rows with upper-case column names. The first test saves
 * departments through the budget department screen, then reads them through the select: stopped
 * rows must be left out and a value carrying SQL text refused. The last test edits the
 * controller's loaded table configuration in place and restores it in a finally block.
 */
package com.dranolor.framework.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.common.controller.CommonPageSearchController;
import com.dranolor.framework.common.vo.Field;
import com.dranolor.framework.common.vo.Tables;

import java.util.List;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

class CommonSelectTest extends BaseScreenTest {

    static final String U = "/common/pageSelect";

    @Test
    void theSelectShowsTheConfiguredTableAndPicksItsEnabledRows() throws Exception {
        // The cols model attribute is the column list as script text. Each entry holds the
        // database column name as field and the configured title.
        perform(get(U + "/pageInit").param("id", "budgetDept").param("srcElmId", "deptNo"))
            .andExpect(forwardedUrl("/WEB-INF/jsp/common/commonSelect.jsp"))
            .andExpect(model().attribute("cols", Matchers.containsString("{field:'BUDGETDEPTNAME',title:'科室名称'")));
        // A searched value comes back filled into the value attribute of its input.
        assertTrue(call(get(U + "/loadSearchCons"), "id", "budgetDept", "budgetDeptNo", "SEL")
            .getString("sc").contains("name='budgetDeptNo' value='SEL'"));

        call(post("/base/budgetDept"), "accountYear", "2080", "budgetDeptNo", "SEL1", "budgetDeptName", "选择科室一");
        call(post("/base/budgetDept"), "accountYear", "2080", "budgetDeptNo", "SEL2", "budgetDeptName", "选择科室二");
        call(post("/base/budgetDept"), "accountYear", "2080", "budgetDeptNo", "SEL3", "budgetDeptName", "选择科室三");
        String stopped = rows("/base/budgetDept", "search", "1", "budgetDeptNo", "SEL3").getJSONObject(0).getString("budgetDeptKey");
        // Stopping SEL3 keeps it out of the select, which lists enabled rows.
        call(put("/base/budgetDept/stopState/" + stopped));
        // values arrive encoded once more (the handler decodes them again)
        JSONObject data = call(get(U + "/loadDataList"), "id", "budgetDept", "budgetDeptName", "%E9%80%89%E6%8B%A9%E7%A7%91%E5%AE%A4",
            "pageNo", "2", "pageSize", "1");
        // Two enabled departments match. At one row per page, page 2 holds the second of them,
        // SEL2.
        assertEquals(2, data.getIntValue("total"));
        assertEquals(List.of("SEL2"), values(data.getJSONArray("rows"), "BUDGETDEPTNO"));

        // A value holding a quote and SQL keywords returns no rows. The answer carries resCode f
        // instead.
        JSONObject refused = call(get(U + "/loadDataList"), "id", "budgetDept", "budgetDeptName", "x' OR 1=1; DELETE FROM F_UNITINFO --");
        assertEquals("f", refused.getString("resCode"));
    }

    @Test
    void aSearchValueWithAQuoteStaysInsideItsAttribute() throws Exception {
        // The quote is written as the entity &#39;, so the value cannot close the single-quoted
        // attribute.
        assertTrue(call(get(U + "/loadSearchCons"), "id", "budgetDept", "budgetDeptName", "O'Neil")
            .getString("sc").contains("name='budgetDeptName' value='O&#39;Neil'"));
    }

    @Test
    void aHiddenFieldWithATargetAddsNothingToTheColumns() throws Exception {
        perform(get(U + "/pageInit").param("id", "itmBudget"));
        // Reads the private tables field of the controller bean. getField returns the live list,
        // so an edit here is seen by the next request.
        Tables tables = (Tables) ReflectionTestUtils.getField(wac.getBean(CommonPageSearchController.class), "tables");
        List<Field> fields = tables.getTable().get(1).getField();
        Field type = new Field();
        type.setAliasName("itmBudgetTypeKey");
        type.setPyName("ITM_BUDGET_TYPE_ID");
        // The case under test is a field with isShow F plus a target and key. Such a field must
        // add no format entry to cols.
        type.setIsShow("F");
        type.setTarget("ItmBudgetType");
        type.setKey("code");
        fields.add(type);
        try {
            perform(get(U + "/pageInit").param("id", "itmBudget"))
                .andExpect(model().attribute("cols", Matchers.not(Matchers.containsString("format"))));
        } finally {
            // The field is removed again because the edit lives in the shared controller bean and
            // would otherwise reach later requests.
            fields.remove(type);
        }
    }
}
