/*
 * Drives the account-year screen at /base/accountyear through the BaseScreenTest helpers, which
 * post name, value form pairs and return the parsed JSON. Each test saves years with the year
 * helper and reads them back through the list, detail, child and isExists handlers. Later steps
 * depend on keys taken from earlier answers, such as the accountYearKey of the first list row.
 * Each test uses its own years and names, and its list filters select only those rows.
 */
package com.dranolor.framework.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class AccountYearTest extends BaseScreenTest {

    static final String U = "/base/accountyear";

    /**
     * Returns name, value pairs for a year save. The type, org key and org name are fixed, so only
     * the year and its name change between calls.
     */
    static String[] year(String year, String name) {
        return new String[] {"accountYearName", name, "accountYearType", "01", "accountOrgKey", "U0001",
            "accountOrgName", "财务处", "accountYear", year};
    }

    @Test
    void savedYearIsListedWithItsCreatorThenChangedAndDeletedWithItsMonths() throws Exception {
        call(post(U + "/accountYearEditOrigion"), year("2081", "月账2081"));
        call(post(U + "/accountYearEditOrigion"), year("2082", "月账2082"));
        // The name filter matches both saved years. Sorting by accountYear descending with
        // pageSize 1 leaves the later year as the only row, while totalRows still counts 2.
        JSONObject page = page(U, "accountYearName", "月账208", "pageSize", "1", "sort", "accountYear", "order", "desc");
        assertEquals(2, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONObject y = page.getJSONArray("objList").getJSONObject(0);
        assertEquals("2082", y.getString("accountYear"));
        // the save runs as the user logged in through the SSO login
        assertEquals("u0001", y.getString("creator"));
        assertEquals("管理员", y.getString("creName"));
        assertEquals("启用", y.getString("stateText"));
        // Every later step uses this key in its URL: the edit, stop, detail, child and delete
        // requests.
        String key = y.getString("accountYearKey");

        // Adding accountYearKey to the same form makes the save update this row, so no third year
        // is created.
        call(post(U + "/accountYearEditOrigion"), with(year("2082", "月账2082改"), "accountYearKey", key));
        call(put(U + "/stopState/" + key));
        JSONObject changed = detail(U + "/" + key);
        assertEquals("月账2082改", changed.getString("accountYearName"));
        // stopState moves state to 20, and updator records the user who made the change.
        assertEquals("20", changed.getString("state"));
        assertEquals("u0001", changed.getString("updator"));

        // Months are sent as indexed accountMonths[i] fields. These two carry no accountMonthKey,
        // so both are added under the year.
        call(post(U + "/child/" + key), with(year("2082", "月账2082改"), "accountYearKey", key,
            "accountMonths[0].accountMonthName", "1月", "accountMonths[0].dtlOrderNo", "01",
            "accountMonths[0].begDate", "2082-01-01", "accountMonths[0].endDate", "2082-01-31",
            "accountMonths[1].accountMonthName", "2月", "accountMonths[1].dtlOrderNo", "02",
            "accountMonths[1].begDate", "2082-02-01", "accountMonths[1].endDate", "2082-02-28"));
        JSONArray months = rows(U + "/child/" + key);
        assertEquals(List.of("1月", "2月"), values(months, "accountMonthName"));
        // a kept month is written only when its edit flag is 1
        call(post(U + "/child/" + key), with(year("2082", "月账2082改"), "accountYearKey", key,
            "accountMonths[0].accountMonthKey", months.getJSONObject(0).getString("accountMonthKey"),
            "accountMonths[0].editFlag", "1", "accountMonths[0].accountMonthName", "一月",
            "accountMonths[1].accountMonthKey", months.getJSONObject(1).getString("accountMonthKey"),
            "accountMonths[1].accountMonthName", "二月"));
        // The second month is deleted by its own key, which leaves only the renamed first month.
        call(delete(U + "/child/" + months.getJSONObject(1).getString("accountMonthKey")));
        assertEquals(List.of("一月"), values(rows(U + "/child/" + key), "accountMonthName"));

        // Deleting the year also removes its months, so both the year list and the child list
        // count 0.
        call(delete(U + "/" + key));
        assertEquals(0, total(U, "accountYear", "2082"));
        assertEquals(0, total(U + "/child/" + key));
    }

    @Test
    void aYearIsSavedOnlyOnceAndOnlyWithItsRequiredFields() throws Exception {
        call(post(U + "/accountYearEditOrigion"), year("2083", "账期2083"));
        // isExists answers the text false for a year that is stored and true for one that is not.
        assertEquals("false", text(U + "/isExists/2083"));
        assertEquals("true", text(U + "/isExists/2084"));
        page(U, "accountYear", "2083");
        // With a stored year in the path, accountYearEdit refuses a second save of it and answers
        // code 2.
        JSONObject taken = call(post(U + "/accountYearEdit/2083"), year("2083", "又一个2083"));
        assertEquals(2, taken.getIntValue("code"));
        // A form with only accountYear lacks the required fields and gets 400. Nothing is stored,
        // so the totals below stay at 1 and 0.
        perform(post(U + "/accountYearEditOrigion").param("accountYear", "2084")).andExpect(status().isBadRequest());
        assertEquals(1, total(U, "accountYearName", "2083"));
        assertEquals(0, total(U, "accountYear", "2084"));
    }

    @Test
    void theYearCheckReadsTheStoredYearsWhateverTheLastListShowed() throws Exception {
        call(post(U + "/accountYearEditOrigion"), year("2088", "账期2088"));
        // The last list filtered on a year that is not stored, yet the duplicate check below still
        // answers code 2. The check therefore does not depend on the rows of that list.
        page(U, "accountYear", "2089");
        assertEquals(2, call(post(U + "/accountYearEdit/2088"), year("2088", "又一个2088")).getIntValue("code"));
        assertEquals(1, total(U, "accountYear", "2088"));
    }
}
