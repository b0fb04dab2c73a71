/*
 * Tests the plan standard screen at /base/planstandards. A save numbers the standard by its
 * attribute, and lists filter by name and state. Copies keep their numbers under new keys, and
 * stop, enable and copy act on comma-joined keys. Standards are saved in the next year from
 * LogicUtil, and the copy target is a fixed year.
 */
package com.dranolor.framework.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.common.util.LogicUtil;

import java.time.Year;
import java.util.List;

import org.junit.jupiter.api.Test;

class PlanStandardsTest extends BaseScreenTest {

    static final String U = "/base/planstandards";

    @Test
    void standardsAreNumberedByTheirAttributeListedForNextYearCopiedAndDeleted() throws Exception {
        String year = LogicUtil.getNextYearStr();
        call(post(U), "planStandardName", "定额84床位", "accountYear", year, "planStandardAttrId", "01");
        // The attribute is sent padded with spaces and still numbers by its rule, as the XE
        // pattern below shows.
        call(post(U), "planStandardName", "定额84人员", "accountYear", year, "planStandardAttrId", " 02 ");
        JSONArray saved = rows(U, "planStandardName", "定额84", "sort", "planStandardName");
        // Sorted by name, the second-saved standard comes first, so index 0 holds attribute 02 and
        // index 1 holds attribute 01.
        assertEquals(List.of("定额84人员", "定额84床位"), values(saved, "planStandardName"));
        // attribute 01 numbers by rule 001, 02 by rule 002
        assertTrue(saved.getJSONObject(1).getString("planStandardNo").matches("DE" + Year.now() + "\\d{4}"));
        assertTrue(saved.getJSONObject(0).getString("planStandardNo").matches("XE" + Year.now() + "\\d{4}"));
        String k1 = saved.getJSONObject(0).getString("budGetModeKey"), k2 = saved.getJSONObject(1).getString("budGetModeKey");

        // Both keys are copied to another year in one request.
        call(post(U + "/copy/" + k1 + "," + k2 + "/2084"));
        JSONArray copies = rows(U, "accountYear", "2084", "planStandardName", "定额84", "sort", "planStandardName");
        assertEquals(values(saved, "planStandardNo"), values(copies, "planStandardNo"));
        // Copies keep the source numbers but receive new keys.
        assertNotEquals(k1, copies.getJSONObject(0).getString("budGetModeKey"));

        // Posting with k1 updates that standard and renames it.
        call(post(U), "budGetModeKey", k1, "planStandardName", "定额84护理", "accountYear", year, "planStandardAttrId", "02");
        call(put(U + "/stopState/" + k1 + "," + k2));
        // Both standards are stopped, then k2 is re-enabled, so only k1 stays in state 20.
        call(put(U + "/usingState/" + k2));
        JSONObject changed = detail(U + "/" + k1);
        assertEquals("定额84护理", changed.getString("planStandardName"));
        assertEquals("20", changed.getString("state"));
        assertEquals(List.of(k1), values(rows(U, "planStandardName", "定额84", "state", "20"), "budGetModeKey"));
        call(delete(U + "/" + k2));
        // The copies in the copy year match this name filter too, yet they are not counted. This
        // list therefore does not include that year.
        assertEquals(1, total(U, "planStandardName", "定额84"));
    }

    @Test
    void aStandardWithoutAttributeIsSavedWithoutNumber() throws Exception {
        call(post(U), "planStandardName", "定额85无属性", "accountYear", LogicUtil.getNextYearStr());
        JSONArray saved = rows(U, "planStandardName", "定额85无属性");
        assertEquals(1, saved.size());
        // Without planStandardAttrId the standard is still saved, and its number is null.
        assertEquals(null, saved.getJSONObject(0).getString("planStandardNo"));
    }
}
