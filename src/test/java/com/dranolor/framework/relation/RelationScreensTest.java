/*
 * Drives the four relation screens through MockMvc in the logged-in session of WebTestBase,
 * checking each one's save, list, update, copy and delete as the controllers answer them. Each
 * test posts rows, reads them back through page and values, and keeps a relationId or relationKey
 * from a list to address the later calls. page unwraps the answer's data object, and values picks
 * one field from each row of its objList. In these answers a code of 2 is how the screens refuse
 * bad or duplicate input, while the dept-budget copy fails by throwing instead. The budget-dept
 * rows that baseRows merges supply the names and years that the screens join against.
 */
package com.dranolor.framework.relation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/** The four relation screens; their rows use the years 2091-2093. */
class RelationScreensTest extends WebTestBase {

    /**
     * Runs before every test. MERGE ... KEY is H2's upsert, so writing the same four departments
     * again each time does not fail on their primary keys. RT-C has a different account year, so
     * the screens' year filter can be seen to drop it.
     */
    @BeforeEach
    void baseRows() {
        // Uses the DataSource that the web context queries, so the rows written here are visible
        // to the controllers.
        JdbcTemplate db = new JdbcTemplate(wac.getBean(DataSource.class));
        db.update("MERGE INTO BASE_BUDGET_DEPT (BUDGET_DEPT_ID, ACCOUNT_YEAR, BUDGET_DEPT_NO, BUDGET_DEPT_NAME, DEL_FLAG)"
            + " KEY (BUDGET_DEPT_ID) VALUES ('RT-F', '2091', 'RTF', '财务科', '0'), ('RT-A', '2091', 'RTA', '内科', '0'),"
            + " ('RT-B', '2091', 'RTB', '外科', '0'), ('RT-C', '2090', 'RTC', '眼科', '0')");
    }

    /** Sends the request with name/value pairs and returns the answer's JSON. */
    private JSONObject call(MockHttpServletRequestBuilder request, String... nameValues) throws Exception {
        // Walks the varargs two at a time as name and value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            request.param(nameValues[i], nameValues[i + 1]);
        }
        // json asserts HTTP 200 before parsing, so a failed request ends the test here.
        return json(request);
    }

    private JSONObject page(String url, String... nameValues) throws Exception {
        // Keeps only the data object: its pageDesc holds the row count and its objList holds the
        // rows of the requested page.
        return call(get(url), nameValues).getJSONObject("data");
    }

    private static List<String> values(JSONObject page, String field) {
        // Keeps the server's row order, so assertions on these lists also check sorting.
        return page.getJSONArray("objList").stream().map(o -> ((JSONObject) o).getString(field))
            .collect(Collectors.toList());
    }

    @Test
    void deptBudgetMapLinksBudgetItemsToAFunctionalDeptAndItsBudgetUnits() throws Exception {
        String url = "/relation/deptbudgetmap";
        // One post saves a separate row for each indexed relDeptBudgets entry, here items RT1 and
        // RT2 under functional dept RTF.
        call(post(url), "relDeptYear", "2091", "funcDeptNo", "RTF",
            "relDeptBudgets[0].itmBudgetNo", "RT1", "relDeptBudgets[1].itmBudgetNo", "RT2");
        // With pageSize 1 only RT1 comes back, but totalRows still counts both saved items.
        // funcDeptName is filled from the merged row numbered RTF.
        JSONObject first = page(url, "relDeptYear", "2091", "funcDeptNo", "RTF", "pageSize", "1");
        assertEquals(2, first.getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONObject header = first.getJSONArray("objList").getJSONObject(0);
        assertEquals(List.of("RT1", "财务科"), List.of(header.getString("itmBudgetNo"), header.getString("funcDeptName")));
        String id = header.getString("relationId");

        // The candidates are the budget depts of the row's year that are not yet linked to it.
        // RT-C is missing because it belongs to another year.
        assertEquals(List.of("RTA", "RTB", "RTF"), values(page(url + "/deptBudget/" + id), "bizDeptNo"));
        // Links RT-A and RT-B to the row. Each entry carries the dept's key, number and name.
        call(post(url + "/batchSave"), "relationId", id, "budgetDepts[0].budgetDeptKey", "RT-A",
            "budgetDepts[0].budgetDeptNo", "RTA", "budgetDepts[0].budgetDeptName", "内科",
            "budgetDepts[1].budgetDeptKey", "RT-B", "budgetDepts[1].budgetDeptNo", "RTB",
            "budgetDepts[1].budgetDeptName", "外科");
        assertEquals(List.of("RTF"), values(page(url + "/deptBudget/" + id), "bizDeptNo"));
        // The header reports its linked depts as one comma-joined name string.
        assertEquals(List.of("内科,外科"), values(page(url, "relDeptYear", "2091", "itmBudgetNo", "RT1"), "deptBudgetName"));

        // Unlinks one dept, addressed by its number followed by the row id.
        json(get(url + "/del/RTA/" + id));
        // saveForeign lists the depts still linked, so only RTB is left.
        assertEquals(List.of("RTB"), values(page(url + "/saveForeign/" + id), "bizDeptNo"));

        // a copy with a key that finds nothing fails and takes back the copies made before it
        assertThrows(NestedServletException.class, () -> perform(post(url + "/copy/" + id + ",none/2092")));
        assertEquals(0, page(url, "relDeptYear", "2092").getJSONObject("pageDesc").getIntValue("totalRows"));
        // The same copy with only the valid id succeeds and carries the item number over.
        json(post(url + "/copy/" + id + "/2092"));
        assertEquals(List.of("RT1"), values(page(url, "relDeptYear", "2092"), "itmBudgetNo"));

        json(delete(url + "/" + id));
        // Deleting the header removes RT1 from the source year and leaves RT2.
        assertEquals(List.of("RT2"), values(page(url, "relDeptYear", "2091", "funcDeptNo", "RTF"), "itmBudgetNo"));
    }

    @Test
    void deptMapSavesUpdatesCopiesAndDeletes() throws Exception {
        String url = "/relation/deptmap";
        // One post saves both mappings, each with its own year, dept and mapping object.
        call(post(url), "deptMappingobjs[0].year", "2091", "deptMappingobjs[0].budgetDeptNo", "RTA",
            "deptMappingobjs[0].mappingobjId", "01", "deptMappingobjs[1].year", "2091",
            "deptMappingobjs[1].budgetDeptNo", "RTB", "deptMappingobjs[1].mappingobjId", "02");
        // Sorting by budgetDeptNo descending with one row per page puts RTB first, while totalRows
        // still counts both rows.
        JSONObject listed = page(url, "year", "2091", "sort", "budgetDeptNo", "order", "desc", "pageSize", "1");
        assertEquals(2, listed.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(List.of("RTB"), values(listed, "budgetDeptNo"));
        assertEquals(List.of("RTA"), values(page(url + "/budget", "year", "2091"), "budgetDeptNo"));
        // Filtering by RTA narrows the list to one row, whose relationId addresses the later
        // calls.
        String id = page(url, "year", "2091", "budgetDeptNo", "RTA").getJSONArray("objList").getJSONObject(0)
            .getString("relationId");

        // Sends only relationId and the changed field.
        call(post(url + "/update"), "relationId", id, "mappingprojName", "项目甲");
        assertEquals("项目甲", json(get(url + "/" + id)).getJSONObject("data").getString("mappingprojName"));
        // copy/{id}/{year} duplicates the row into the target year, including the name set just
        // before.
        json(post(url + "/copy/" + id + "/2092"));
        assertEquals(List.of("项目甲"), values(page(url, "year", "2092"), "mappingprojName"));
        // Deleting by id leaves only the RTB mapping in the source year.
        json(delete(url + "/" + id));
        assertEquals(List.of("RTB"), values(page(url, "year", "2091"), "budgetDeptNo"));
    }

    @Test
    void projectMapCopyIsRefusedForAProjectAlreadyListedInTheTargetYear() throws Exception {
        String url = "/relation/projectmap";
        call(post(url), "relProjectAccounts[0].projectNo", "RTP1", "relProjectAccounts[0].accountYear", "2091",
            "relProjectAccounts[0].itmAccountNo", "1001");
        // saveInit adds a second RTP1 row, in 2092.
        call(post(url + "/saveInit"), "projectNo", "RTP1", "accountYear", "2092");
        String id = values(page(url, "projectNo", "RTP1", "accountYear", "2091"), "relationId").get(0);
        // Listing without a year returns both rows with the later year first, as the one-row page
        // shows.
        JSONObject listed = page(url, "projectNo", "RTP1", "pageSize", "1");
        assertEquals(List.of(2, "2092"), List.of(listed.getJSONObject("pageDesc").getIntValue("totalRows"),
            values(listed, "accountYear").get(0)));
        page(url, "projectNo", "RTP1", "accountYear", "2091"); // the last list shown holds no 2092 row
        // A copy into a year that already holds RTP1 is refused with code 2, although the last
        // list only held the earlier year.
        assertEquals(2, json(post(url + "/copy/" + id + "/2092/RTP1")).getIntValue("code"));
        // A year without RTP1 accepts the copy, and the copy keeps account number 1001.
        json(post(url + "/copy/" + id + "/2093/RTP1"));
        JSONObject copies = page(url, "projectNo", "RTP1", "accountYear", "2093");
        assertEquals(List.of("1001"), values(copies, "itmAccountNo"));

        // A list entry that carries an existing relationId updates that row instead of adding a
        // new one.
        call(post(url), "relProjectAccounts[0].relationId", id, "relProjectAccounts[0].itmAccountNo", "1002");
        assertEquals("1002", json(get(url + "/" + id)).getJSONObject("data").getString("itmAccountNo"));
        json(delete(url + "/" + id));
        // After the delete only the saveInit row and the copied row remain, listed newest year
        // first.
        assertEquals(List.of("2093", "2092"), values(page(url, "projectNo", "RTP1"), "accountYear"));
    }

    @Test
    void budgetMappingStopsAtTheFirstDuplicateOfItemYearAndMappingObject() throws Exception {
        String url = "/relation/relBudgetMappingobj";
        // The empty mappingobjId is refused in the body with code 2. The HTTP status is still 200,
        // which json requires.
        assertEquals(2, json(post(url).param("mappingobjId", "")).getIntValue("code"));
        call(post(url), "mappingobjId", "01", "relBudgetMappingobjs[0].itmBudgetNo", "RT1",
            "relBudgetMappingobjs[0].year", "2091");
        // The batch holds RT2, then RT1, which already exists for the same year and mapping
        // object, then RT3.
        JSONObject answer = call(post(url), "mappingobjId", "01", "relBudgetMappingobjs[0].itmBudgetNo", "RT2",
            "relBudgetMappingobjs[0].year", "2091", "relBudgetMappingobjs[1].itmBudgetNo", "RT1",
            "relBudgetMappingobjs[1].year", "2091", "relBudgetMappingobjs[2].itmBudgetNo", "RT3",
            "relBudgetMappingobjs[2].year", "2091");
        // The listing below counts only RT1 and RT2. So RT2, before the duplicate, was kept, and
        // RT3, after it, was never saved.
        assertEquals(2, answer.getIntValue("code"));
        // Sorted by item with one row per page, page 2 holds the second item, RT2.
        JSONObject listed = page(url, "search", "1", "year", "2091", "sort", "itmBudgetNo", "pageSize", "1",
            "pageNo", "2");
        assertEquals(2, listed.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(List.of("RT2"), values(listed, "itmBudgetNo"));
        String rt2 = values(listed, "relationKey").get(0);
        // Without a relationKey, the same item, year and object as the stored RT2 row are refused
        // as a duplicate.
        assertEquals(2, call(post(url + "/update"), "itmBudgetNo", "RT2", "year", "2091", "mappingobjId", "01")
            .getIntValue("code"));

        // Moving RT2's row onto item RT1 would collide with the RT1 row.
        JSONObject update = call(post(url + "/update"), "relationKey", rt2, "itmBudgetNo", "RT1", "year", "2091",
            "mappingobjId", "01");
        assertEquals(2, update.getIntValue("code"));
        // Keeping its own item is accepted, because the row does not count as its own duplicate;
        // only mappingprojNo changes.
        call(post(url + "/update"), "relationKey", rt2, "itmBudgetNo", "RT2", "year", "2091", "mappingobjId", "01",
            "mappingprojNo", "M2");
        assertEquals("M2", json(get(url + "/" + rt2)).getJSONObject("data").getString("mappingprojNo"));

        String rt1 = values(page(url, "search", "1", "year", "2091", "itmBudgetNo", "RT1"), "relationKey").get(0);
        // RT2 is copied first so that the batch copy below meets a duplicate on its second key.
        json(post(url + "/copy/" + rt2 + "/2092"));
        // The batch copies RT1, then stops at RT2 with code 2. RT1's copy stays, so the target
        // year lists both items.
        assertEquals(2, json(post(url + "/copy/" + rt1 + "," + rt2 + "/2092")).getIntValue("code"));
        assertEquals(List.of("RT1", "RT2"), values(page(url, "search", "1", "year", "2092", "sort", "itmBudgetNo"),
            "itmBudgetNo"));

        // Deleting RT1 leaves RT2 as the only row of its year.
        json(delete(url + "/" + rt1));
        JSONArray left = page(url, "search", "1", "year", "2091").getJSONArray("objList");
        assertEquals("RT2", left.getJSONObject(0).getString("itmBudgetNo"));
        assertEquals(1, left.size());
    }
}
