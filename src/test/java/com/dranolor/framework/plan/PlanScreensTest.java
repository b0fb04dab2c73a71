/*
 * Drives the plan and budget screens end to end through MockMvc in the logged-in session that
 * WebTestBase sets up, and checks their JSON answers: "code" 0 means success, "data" holds the
 * payload, and list screens put rows in data.objList and counts in data.pageDesc. The helpers turn
 * flat name/value pairs into request parameters, so names such as "planTmplItmDtls[0].itmKey"
 * reach the server as indexed list elements. Base rows are written straight into the tables with
 * JdbcTemplate before the screens that read them are called. Each test works in its own account
 * year, from 2091 to 2099, and its list queries filter on that year, so rows the screens made in
 * other tests stay out of its counts.
 */
package com.dranolor.framework.plan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.common.util.RevBudgetCaculate;
import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;
import com.dranolor.framework.test.WebTestBase;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The plan screens through the program's contexts. Base rows (budget departments, budget items, the
 * department/item relation) are inserted here with ids starting "PLT" and removed after each test.
 */
class PlanScreensTest extends WebTestBase {

    /**
     * A new JdbcTemplate is built on each call over the context's own DataSource bean, so rows
     * inserted here are seen by the controllers under test.
     */
    private JdbcTemplate jdbc() {
        return new JdbcTemplate(wac.getBean(DataSource.class));
    }

    /**
     * Only these four tables are cleared, and only of "PLT" ids; templates, declarations, cost
     * standards and modes made through the screens are left in the database unless a test deletes
     * them itself.
     */
    @AfterEach
    void removeBaseRows() {
        jdbc().update("DELETE FROM BASE_BUDGET_DEPT WHERE BUDGET_DEPT_ID LIKE 'PLT%'");
        jdbc().update("DELETE FROM BASE_ITM_BUDGET WHERE ITM_BUDGET_ID LIKE 'PLT%'");
        jdbc().update("DELETE FROM REL_DEPT_BUDGET WHERE RELATION_ID LIKE 'PLT%'");
        jdbc().update("DELETE FROM REL_DEPT_BUDGET_DTL WHERE RELATION_DTL_ID LIKE 'PLT%'");
    }

    /**
     * The department is always a functional department of unit U0001 in state "10", and its name
     * is its number; with isUse "0" it is left out of the departments offered for authorization,
     * as PLT92C shows.
     */
    private void dept(String id, String year, String no, String isUse) {
        jdbc().update("INSERT INTO BASE_BUDGET_DEPT (BUDGET_DEPT_ID, UNITCODE, ACCOUNT_YEAR, BUDGET_DEPT_NO, BUDGET_DEPT_NAME,"
            + " IS_FUNC_DEPT, IS_USE, STATE, DEL_FLAG) VALUES (?, 'U0001', ?, ?, ?, '1', ?, '10', '0')", id, year, no, no, isUse);
    }

    /**
     * The name is set to the number; a null parent makes a top-level item, and a parent id hangs
     * the item under it, e.g. PLT91A under PLT91P.
     */
    private void item(String id, String no, String parent) {
        jdbc().update("INSERT INTO BASE_ITM_BUDGET (ITM_BUDGET_ID, ITM_BUDGET_NO, ITM_BUDGET_NAME, ITM_BUDGET_ID_PAR, DEL_FLAG,"
            + " STATE) VALUES (?, ?, ?, ?, '0', '10')", id, no, no, parent);
    }

    /** Request with the given name/value pairs as parameters. */
    private static MockHttpServletRequestBuilder with(MockHttpServletRequestBuilder req, String... kv) {
        // Takes kv as name, value, name, value; an odd count fails on kv[i + 1]. The same name
        // given twice adds a second value rather than replacing the first.
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        return req;
    }

    /**
     * json() has already asserted HTTP 200, so a failing screen stops the test there rather than
     * here.
     */
    private JSONObject data(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        return json(with(req, kv)).getJSONObject("data");
    }

    /**
     * The list is read from data.objList; paged calls also give data.pageDesc.totalRows, which the
     * tests read through data().
     */
    private JSONArray rows(String url, String... kv) throws Exception {
        return data(get(url), kv).getJSONArray("objList");
    }

    /**
     * Any other code fails the test; a screen that refuses a save answers code 2, as the cost
     * standard test checks.
     */
    private void ok(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        assertEquals(0, json(with(req, kv)).getIntValue("code"));
    }

    /**
     * The single-template answer carries the state, authState and scaleState that the tests check.
     */
    private JSONObject template(String key) throws Exception {
        return data(get("/plan/plantmpl/" + key));
    }

    /** A new template of the year, through the template screen; its key. */
    private String newTemplate(String year) throws Exception {
        // An empty tmplKey makes the save create a new template, whose key is not in the answer
        // and is read back from the list.
        ok(post("/plan/plantmpl"), "tmplKey", "", "accountYear", year, "tmplName", "T" + year);
        // Takes row 0 of the year's list, which is the new template only while the year holds no
        // other template.
        return rows("/plan/plantmpl", "accountYear", year).getJSONObject(0).getString("tmplKey");
    }

    /** A template of the year authorized to departments PLT<year>A and B, with item PLT<year>I. */
    private String authorizedTemplate(String year) throws Exception {
        String key = newTemplate(year);
        // For year 2093 this adds item PLT2093I with number 209301.
        item("PLT" + year + "I", year + "01", null);
        // Puts the one item on the template, so every later per-department list has one row for
        // each authorized department.
        ok(post("/plan/plantmpl/child/" + key), "tmplKey", key, "planTmplItmDtls[0].tmplKey", key,
            "planTmplItmDtls[0].itmKey", "PLT" + year + "I", "planTmplItmDtls[0].itmNo", year + "01");
        // Departments PLT<year>A and B are never inserted as base rows; the authorization rows
        // carry their key and number on their own, e.g. 2094A, which the growth test uses.
        ok(post("/budget/planTmplAuthDtl"), "tmplKey", key,
            "planTmplAuthDtls[0].authDeptKey", "PLT" + year + "A", "planTmplAuthDtls[0].authDeptNo", year + "A",
            "planTmplAuthDtls[1].authDeptKey", "PLT" + year + "B", "planTmplAuthDtls[1].authDeptNo", year + "B");
        return key;
    }

    @Test
    void templateItemsStatesAndDelete() throws Exception {
        // A parent 9101 with children 910101 and 910102; the unsaved list with filter 9101 is
        // expected to offer all three.
        item("PLT91P", "9101", null);
        item("PLT91A", "910101", "PLT91P");
        item("PLT91B", "910102", "PLT91P");
        String key = newTemplate("2091");
        // With pageSize 1 the page holds one row, while totalRows still counts every template of
        // the year.
        JSONObject page = data(get("/plan/plantmpl"), "accountYear", "2091", "pageNo", "1", "pageSize", "1");
        assertEquals(1, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONObject t = page.getJSONArray("objList").getJSONObject(0);
        // New templates get a number of "TMPL" and three digits, and start in state "10".
        assertTrue(t.getString("tmplNo").matches("TMPL\\d{3}"));
        assertEquals("10", t.getString("state"));

        // every budget item is offered; the saved ones are "set" (settings 1)
        assertEquals(3, rows("/plan/plantmpl/child/" + key, "itmNo", "9101", "settings", "0").size());
        // The second detail is saved without a preparation method.
        ok(post("/plan/plantmpl/child/" + key), "tmplKey", key,
            "planTmplItmDtls[0].tmplKey", key, "planTmplItmDtls[0].itmKey", "PLT91A", "planTmplItmDtls[0].itmNo", "910101",
            "planTmplItmDtls[0].preparationMethodKey", "1",
            "planTmplItmDtls[1].tmplKey", key, "planTmplItmDtls[1].itmKey", "PLT91B", "planTmplItmDtls[1].itmNo", "910102");
        JSONArray set = rows("/plan/plantmpl/child/" + key, "itmNo", "9101", "settings", "1");
        assertEquals(2, set.size());
        // Row 0 is taken to be 910101, as the later check on 910101's method requires; row 1,
        // 910102, is the one deleted.
        String dtl = set.getJSONObject(0).getString("tmplItmDtlKey");
        // An update names only the detail key and the changed field; no item key is sent.
        ok(post("/plan/plantmpl/child/" + key), "tmplKey", key, "planTmplItmDtls[0].tmplItmDtlKey", dtl,
            "planTmplItmDtls[0].preparationMethodKey", "2");
        assertEquals("2", rows("/plan/plantmpl/child/" + key, "itmNo", "910101", "settings", "1")
            .getJSONObject(0).getString("preparationMethodKey"));
        ok(delete("/plan/plantmpl/child/" + set.getJSONObject(1).getString("tmplItmDtlKey")));
        assertEquals(1, rows("/plan/plantmpl/child/" + key, "itmNo", "9101", "settings", "1").size());

        // enabling declares the template's items for its year, once; the pages send keys quoted, HTML-escaped
        ok(put("/plan/plantmpl/usingState/{keys}", "&#39;" + key + "&#39;"));
        // The repeated call must not declare the item again, which the size check of 1 below would
        // catch.
        ok(put("/plan/plantmpl/usingState/{keys}", "&#39;" + key + "&#39;"));
        JSONArray decs = rows("/budget/planHospdeptDec", "accountYear", "2091");
        assertEquals(1, decs.size());
        // 910101 is the only item left on the template after 910102's detail was deleted.
        assertEquals("910101", decs.getJSONObject(0).getString("itmNo"));
        // Stopping moves the state from "10" to "20".
        ok(put("/plan/plantmpl/stopState/" + key));
        assertEquals("20", template(key).getString("state"));
        ok(delete("/plan/plantmpl/" + key));
        assertEquals(0, rows("/plan/plantmpl", "accountYear", "2091").size());
    }

    @Test
    void authorizationSetsAndResetsTheTemplateState() throws Exception {
        // PLT92C is not in use, so only P921 and P922 are offered.
        dept("PLT92A", "2092", "P921", "1");
        dept("PLT92B", "2092", "P922", "1");
        dept("PLT92C", "2092", "P923", "0");
        String key = newTemplate("2092");
        // search=1 lists the year's templates for the authorization screen; only the new one
        // exists in 2092.
        assertEquals(1, rows("/budget/planTmplAuthDtl/planTmpl", "search", "1", "accountYear", "2092").size());
        // isSelect packs template key, year and "1" with semicolons; the "x" put in the path takes
        // no part in which departments are offered.
        String select = key + ";2092;1";
        JSONArray offered = rows("/budget/planTmplAuthDtl/budgetDept/x", "isSelect", select);
        assertEquals(2, offered.size());
        // An offered department that is not yet authorized carries no template key.
        assertNull(offered.getJSONObject(0).getString("tmplKey"));

        ok(post("/budget/planTmplAuthDtl"), "tmplKey", key,
            "planTmplAuthDtls[0].authDeptKey", "PLT92A", "planTmplAuthDtls[0].authDeptNo", "P921",
            "planTmplAuthDtls[1].authDeptKey", "PLT92B", "planTmplAuthDtls[1].authDeptNo", "P922");
        // Authorizing any department moves authState from "01" to "02".
        assertEquals("02", template(key).getString("authState"));
        // Both in-use departments are now authorized, so none is offered any more.
        assertEquals(0, rows("/budget/planTmplAuthDtl/budgetDept/x", "isSelect", select).size());
        JSONArray auth = rows("/budget/planTmplAuthDtl/getlist/" + key, "sort", "authDeptNo", "order", "asc");
        assertEquals(2, rows("/budget/planTmplAuthDtl/budgetDept/" + key).size());
        // Sorted by authDeptNo ascending, so row 0 is P921 and row 1 is P922.
        String first = auth.getJSONObject(0).getString("tmplDtlKey");
        assertEquals("P921", data(get("/budget/planTmplAuthDtl/" + first)).getString("authDeptNo"));

        // The path names the authorization row, then its template; with P922 still authorized,
        // authState stays "02".
        ok(delete("/budget/planTmplAuthDtl/" + first + "/" + key));
        assertEquals("02", template(key).getString("authState"));
        ok(delete("/budget/planTmplAuthDtl/" + auth.getJSONObject(1).getString("tmplDtlKey") + "/" + key));
        // Removing the last authorization resets authState to "01".
        assertEquals("01", template(key).getString("authState"));
    }

    @Test
    void decompositionRowsAndMonthCoefficients() throws Exception {
        String key = authorizedTemplate("2093");
        assertEquals(1, rows("/budget/plantmpldecdtl/decDtlList", "search", "1", "accountYear", "2093").size());
        // The list is fetched twice and only the second answer is checked.
        rows("/budget/plantmpldecdtl/decDtlSubList/" + key);
        JSONArray dec = rows("/budget/plantmpldecdtl/decDtlSubList/" + key);
        // Two rows: the two authorized departments times the template's one item.
        assertEquals(2, dec.size());
        String dtl = dec.getJSONObject(0).getString("tmplDecDtlKey");
        ok(post("/budget/plantmpldecdtl"), "tmplKey", key,
            "planTmpDecDtls[0].tmplDecDtlKey", dtl, "planTmpDecDtls[0].decMethodId", "1");
        // Choosing a decomposition method on one row sets the template's scaleState to "02".
        assertEquals("02", template(key).getString("scaleState"));

        JSONArray months = rows("/budget/plantmpldecdtl/decMonList/" + dtl);
        assertEquals(12, months.size());
        // Month rows run January to December, labelled with the month number and 月, so index 9 is
        // "10月".
        assertEquals("10月", months.getJSONObject(9).getString("monKey"));
        // Eleven months of 0.08 make 0.88; with 0.13 the sum is 1.01 and the save is refused with
        // the message as data, with 0.12 it is exactly 1 and data is null.
        for (String december : new String[] {"0.13", "0.12"}) {
            MockHttpServletRequestBuilder save = post("/budget/plantmpldecdtl/saveMonth");
            for (int i = 0; i < 12; i++) {
                save.param("planTmplDecMonDtls[" + i + "].tmplDecMonKey", months.getJSONObject(i).getString("tmplDecMonKey"))
                    .param("planTmplDecMonDtls[" + i + "].monPtc", i < 11 ? "0.08" : december);
            }
            assertEquals(december.equals("0.13") ? "比例系数之和必须等于1" : null, json(save).getString("data"));
        }
        // December ends at 0.12, the value of the accepted save.
        assertEquals("0.12", rows("/budget/plantmpldecdtl/decMonList/" + dtl).getJSONObject(11).getString("monPtc"));

        // new month rows of the other item: its key set, no month key of their own
        String other = dec.getJSONObject(1).getString("tmplDecDtlKey");
        MockHttpServletRequestBuilder added = post("/budget/plantmpldecdtl/saveMonth");
        // Four new rows of 0.25 sum to exactly 1, so this save passes the sum check.
        for (int i = 0; i < 4; i++) {
            added.param("planTmplDecMonDtls[" + i + "].tmplDecDtlKey", other).param("planTmplDecMonDtls[" + i + "].monPtc", "0.25");
        }
        ok(added);
        assertEquals("0.25", rows("/budget/plantmpldecdtl/decMonList/" + other).getJSONObject(0).getString("monPtc"));
    }

    @Test
    void growthRowsSavedCopiedAndFoundByYear() throws Exception {
        String key = authorizedTemplate("2094");
        // Two rows, one for each authorized department with item 209401.
        JSONArray offered = rows("/budget/plantmplpctdtl/pctDtlSubList/" + key);
        assertEquals(2, offered.size());
        MockHttpServletRequestBuilder save = post("/budget/plantmplpctdtl").param("tmplKey", key);
        for (int i = 0; i < 2; i++) {
            JSONObject r = offered.getJSONObject(i);
            // Offered rows not yet saved have no growth key.
            assertNull(r.getString("tmplPctDtlKey"));
            save.param("planTmplPctDtls[" + i + "].pctDeptNo", r.getString("pctDeptNo"))
                .param("planTmplPctDtls[" + i + "].itmNo", r.getString("itmNo"))
                .param("planTmplPctDtls[" + i + "].pctGrowth", "10");
        }
        ok(save);
        // With pageSize 1, totalRows still shows both saved rows.
        assertEquals(2, data(get("/budget/plantmplpctdtl/pctDtlSubList/" + key), "pageSize", "1")
            .getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(2, rows("/budget/plantmplpctdtl/getPlanTmplPctList/" + key).size());

        // Copy writes growth 25 and plan 1250 onto 2094A's row for item 209401.
        ok(post("/budget/plantmplpctdtl/copy"), "tmplKey", key, "planTmplPctDtls[0].tmplKey", key,
            "planTmplPctDtls[0].pctDeptNo", "2094A", "planTmplPctDtls[0].itmNo", "209401",
            "planTmplPctDtls[0].pctGrowth", "25", "planTmplPctDtls[0].tmplPlan", "1250");
        // This copy sends no pctGrowth, and the growth read below is still 25, so a missing growth
        // does not clear the stored one.
        ok(post("/budget/plantmplpctdtl/copy"), "tmplKey", key, "planTmplPctDtls[0].tmplKey", key,
            "planTmplPctDtls[0].pctDeptNo", "2094A", "planTmplPctDtls[0].itmNo", "209401", "planTmplPctDtls[0].tmplPlan", "1250");
        JSONObject copied = rows("/budget/plantmplpctdtl/getlist/" + key, "pctDeptNo", "2094A").getJSONObject(0);
        assertEquals("25", data(get("/budget/plantmplpctdtl/" + copied.getString("tmplPctDtlKey"))).getString("pctGrowth"));
        assertEquals("02", template(key).getString("scaleState"));

        // Called directly, not through a screen; one value 1000 for department 2094A and item
        // 209401 in 2094 gives one plan.
        List<PlanTmplPctDtl> plans = new RevBudgetCaculate().queryHsLists(new String[] {"1000"}, new String[] {"2094A"},
            new String[] {"209401"}, "2094");
        assertEquals(1, plans.size());
        // 250.0 matches 1000 × 25%, the growth stored for 2094A and 209401.
        assertEquals("250.0", plans.get(0).getTmplPlan());
    }

    @Test
    void unitDeclarationDepartments() throws Exception {
        // Creates a unit declaration for item 9501 in 2095 with declaration method "1".
        ok(post("/budget/planHospdeptDec"), "accountYear", "2095", "itmNo", "9501", "decMethod", "1");
        JSONObject page = data(get("/budget/planHospdeptDec"), "accountYear", "2095", "pageSize", "1");
        assertEquals(1, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        String key = page.getJSONArray("objList").getJSONObject(0).getString("hospdeptDecKey");
        // K1/D1 and K2/D2 are not base departments; the declaration stores whatever key and number
        // are posted.
        ok(post("/budget/planHospdeptDec/deptSave/" + key), "budgetDepts[0].budgetDeptKey", "K1",
            "budgetDepts[0].budgetDeptNo", "D1", "budgetDepts[1].budgetDeptKey", "K2", "budgetDepts[1].budgetDeptNo", "D2");
        // The list joins the declaration's department numbers with commas.
        assertEquals("D1,D2", rows("/budget/planHospdeptDec", "accountYear", "2095").getJSONObject(0).getString("budgetDeptNo"));
        assertEquals(2, rows("/budget/planHospdeptDec/dept/" + key).size());

        JSONArray child = rows("/budget/planHospdeptDec/child/" + key);
        // The child row takes its method from the declaration, "1".
        assertEquals("1", child.getJSONObject(0).getString("decMethod"));
        ok(post("/budget/planHospdeptDec/childSave/" + key), "planHospdeptDecDtls[0].hospdeptDecDtlKey",
            child.getJSONObject(0).getString("hospdeptDecDtlKey"), "planHospdeptDecDtls[0].pctFactor", "0.6");
        assertEquals("0.6", rows("/budget/planHospdeptDec/child/" + key).getJSONObject(0).getString("pctFactor"));
        // A GET that removes department D2 from the declaration.
        ok(get("/budget/planHospdeptDec/del/D2/" + key));
        ok(delete("/budget/planHospdeptDec/child/" + child.getJSONObject(0).getString("hospdeptDecDtlKey")));
        // After D2 is removed and the first child row deleted, the declaration has no child rows
        // left.
        assertEquals(0, rows("/budget/planHospdeptDec/child/" + key).size());

        // Stopping gives state "20", as for templates.
        ok(put("/budget/planHospdeptDec/stopState/" + key));
        assertEquals("20", data(get("/budget/planHospdeptDec/" + key)).getString("state"));
        ok(delete("/budget/planHospdeptDec/" + key));
        assertEquals(0, rows("/budget/planHospdeptDec", "accountYear", "2095").size());
    }

    @Test
    void functionalDepartmentItemsSplitEvenlyOnTheirBusinessDepartments() throws Exception {
        dept("PLT96F", "2096", "P96F", "1");
        // Links functional department P96F to item PLT96I/9601 for 2096; that item has no base
        // row.
        jdbc().update("INSERT INTO REL_DEPT_BUDGET (RELATION_ID, YEAR, FUNC_DEPT_ID, FUNC_DEPT_NO, ITM_BUDGET_ID, ITM_BUDGET_NO,"
            + " DEL_FLAG) VALUES ('PLT96R', '2096', 'PLT96F', 'P96F', 'PLT96I', '9601', '0')");
        // Two business departments, B1 and B2, under that link.
        jdbc().update("INSERT INTO REL_DEPT_BUDGET_DTL (RELATION_DTL_ID, RELATION_ID, BIZ_DEPT_ID, BIZ_DEPT_NO, DEL_FLAG)"
            + " VALUES ('PLT96A', 'PLT96R', 'B1', 'B1', '0'), ('PLT96B', 'PLT96R', 'B2', 'B2', '0')");
        assertTrue(json(get("/plan/planFuncdeptDec/getFuncDeptSelect")).getJSONArray("data").toString().contains("P96F"));
        rows("/plan/planFuncdeptDec", "search", "1", "accountYear", "2096");
        // Fetched twice; only the second answer is checked, and it holds the one row for P96F.
        JSONArray list = rows("/plan/planFuncdeptDec", "search", "1", "accountYear", "2096");
        assertEquals(1, list.size());
        String key = list.getJSONObject(0).getString("funcdeptDecKey");

        // Method 1 splits the item evenly over B1 and B2: 1 / 2 = 0.5 each.
        ok(put("/plan/planFuncdeptDec/upMethod/{keys}/1", "&#39;" + key + "&#39;"));
        JSONArray child = rows("/plan/planFuncdeptDec/child/" + key);
        assertEquals(2, child.size());
        assertEquals(0.5, child.getJSONObject(0).getDoubleValue("decPtc"));
        // editFlag "1" marks the share as set by hand.
        ok(post("/plan/planFuncdeptDec/child/" + key), "funcdeptDecKey", key,
            "planFuncdeptDecDtlBeans[0].funcdeptDecDtlKey", child.getJSONObject(0).getString("funcdeptDecDtlKey"),
            "planFuncdeptDecDtlBeans[0].decPtc", "0.7", "planFuncdeptDecDtlBeans[0].editFlag", "1");
        // Setting method 1 again keeps the edited 0.7 rather than splitting anew.
        ok(put("/plan/planFuncdeptDec/upMethod/" + key + "/1"));
        assertEquals("0.7", rows("/plan/planFuncdeptDec/child/" + key).getJSONObject(0).getString("decPtc"));
        // Method 2 drops the child rows.
        ok(put("/plan/planFuncdeptDec/upMethod/" + key + "/2"));
        assertEquals(0, rows("/plan/planFuncdeptDec/child/" + key).size());
    }

    @Test
    void generalItemsSplitEvenlyOnTheirSubItems() throws Exception {
        item("PLT97P", "9701", null);
        item("PLT97A", "970101", "PLT97P");
        item("PLT97B", "970102", "PLT97P");
        // The parent 9701 gets one declaration row for 2097.
        JSONArray list = rows("/plan/planGenitmDec", "search", "1", "accountYear", "2097", "itmNo", "9701");
        assertEquals(1, list.size());
        String key = list.getJSONObject(0).getString("genitmDecKey");
        ok(put("/plan/planGenitmDec/upMethod/" + key + "/1"));
        // The coefficient travels in the path; 12.5 is shown as "12.5%".
        ok(put("/plan/planGenitmDec/upCoeff/" + key + "/12.5"));
        JSONArray child = rows("/plan/planGenitmDec/child/" + key);
        assertEquals(2, child.size());
        // Two sub-items, so each gets 1 / 2 = 0.5.
        assertEquals(0.5, child.getJSONObject(1).getDoubleValue("decPtc"));
        JSONObject row = rows("/plan/planGenitmDec", "search", "1", "accountYear", "2097", "itmNo", "9701").getJSONObject(0);
        assertEquals("12.5%", row.getString("increasingPct"));
        // Method 1 is shown with the label 均摊.
        assertEquals("均摊", row.getString("decMethodText"));
    }

    @Test
    void costStandardsRefuseATakenYearDepartmentAndItem() throws Exception {
        dept("PLT98A", "2098", "P98A", "1");
        // The add list offers the year's departments, here P98A, as cost departments.
        assertEquals("P98A", rows("/plan/planfeestd/addlist", "accountYear", "2098").getJSONObject(0).getString("costDeptNo"));
        ok(post("/plan/planfeestd/saveList"), "planCostStds[0].accountYear", "2098", "planCostStds[0].costDeptNo", "D1",
            "planCostStds[0].costItmNo", "G1", "planCostStds[1].accountYear", "2098", "planCostStds[1].costDeptNo", "D2",
            "planCostStds[1].costItmNo", "G1");
        // Sorted by costDeptNo, so row 0 is the D1/G1 standard.
        JSONObject page = data(get("/plan/planfeestd"), "accountYear", "2098", "pageSize", "1", "sort", "costDeptNo");
        assertEquals(2, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        String key = page.getJSONArray("objList").getJSONObject(0).getString("costStdKey");
        // The answer is not checked; only the year-2098 checks that follow matter.
        rows("/plan/planfeestd", "accountYear", "2097"); // a list of another year shown last

        // Moving D1's standard to D2/G1 would repeat the other row's year, department and item, so
        // it is refused with code 2.
        JSONObject taken = json(post("/plan/planfeestd/planCostStdEdit/2098/D2/G1").param("costStdKey", key)
            .param("costDeptNo", "D2"));
        assertEquals(2, taken.getIntValue("code"));
        // D1/G2 is free, so the change is saved, along with value 42.
        ok(post("/plan/planfeestd/planCostStdEdit/2098/D1/G2"), "costStdKey", key, "costItmNo", "G2", "costStdVal", "42");
        assertEquals("G2", data(get("/plan/planfeestd/" + key)).getString("costItmNo"));
        ok(delete("/plan/planfeestd/" + key));
        // Only the D2/G1 standard remains.
        assertEquals(1, rows("/plan/planfeestd", "accountYear", "2098").size());
    }

    @Test
    void oneBudgetModeAYear() throws Exception {
        // The answer is plain text, not JSON, so it is read through perform(); "true" means year
        // 2099 has no mode apart from key 0.
        assertEquals("true", perform(get("/plan/planmode/isExists/2099/0")).andReturn().getResponse().getContentAsString());
        ok(post("/plan/planmode"), "accountYear", "2099", "revenueMod", "1");
        String key = data(get("/plan/planmode/2099")).getString("budgetModeKey");
        // Once the year has a mode, any other key gets "false", while the mode's own key still
        // gets "true".
        assertEquals("false", perform(get("/plan/planmode/isExists/2099/0")).andReturn().getResponse().getContentAsString());
        assertEquals("true", perform(get("/plan/planmode/isExists/2099/" + key)).andReturn().getResponse().getContentAsString());
        // Posting the existing key updates that mode instead of adding a second one for the year.
        ok(post("/plan/planmode"), "budgetModeKey", key, "revenueMod", "2");
        assertEquals("2", data(get("/plan/planmode/2099")).getString("revenueMod"));
    }
}
