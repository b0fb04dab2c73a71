/*
 * Tests the dimension, dimension detail and dimension authorisation handlers, and the user
 * dimension tree, with requests built directly on WebTestBase. The create helper posts a form and
 * reads the new id from the answer's data, choosing the id field by path. Dimensions own details,
 * details nest through lastDetailId, and authorisations bind a user and a top unit to a detail.
 * The tests check that deletes follow these links and that the user tree keeps only authorised
 * details.
 */
package com.dranolor.framework.boton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

/** The three dimension controllers through the program's contexts, and the user's dimension tree. */
class DimensionTest extends WebTestBase {

    /**
     * Params come in name, value pairs. The id field is dmsionId for /dimension, detailId for
     * /dimensionDetail and dmAuthId for any other path.
     */
    private String create(String path, String... params) throws Exception {
        var request = post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JSONObject data = json(request).getJSONObject("data");
        return data.getString(path.equals("/dimension") ? "dmsionId" : path.equals("/dimensionDetail") ? "detailId" : "dmAuthId");
    }

    @Test
    void dimensionIsSavedPagedUpdatedAndDeleted() throws Exception {
        String id = create("/dimension", "dmsionName", "科室", "dmsionCode", "DT1", "dmsionLevel", "T");
        // A second dimension with the same code is accepted, so the code filter below matches two.
        create("/dimension", "dmsionName", "金额", "dmsionCode", "DT1", "dmsionLevel", "L");
        // New ids are 22 characters long.
        assertEquals(22, id.length());
        // pageSize 1 returns one row, while totalRows counts both.
        JSONObject page = json(get("/dimension").param("dmsionCode", "DT1").param("pageSize", "1")).getJSONObject("data");
        assertEquals(2, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        assertEquals(1, page.getJSONArray("objList").size());

        // A PUT with only the id and name changes that dimension's name.
        json(put("/dimension").param("dmsionId", id).param("dmsionName", "部门"));
        JSONObject row = json(get("/dimension").param("dmsionId", id)).getJSONObject("data").getJSONArray("objList").getJSONObject(0);
        assertEquals("部门", row.getString("dmsionName"));
        assertEquals("u0001", row.getString("creator"));
        assertNotNull(row.get("createDate"));
        // updateDate is stored as the start of today in the JVM's zone. It therefore equals that
        // midnight in epoch milliseconds, not the moment of the update.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(today, row.getLongValue("updateDate"));

        // A comma list of ids is deleted in one call, and the unknown id does not make it fail.
        assertEquals(0, json(delete("/dimension/" + id + ",nosuch")).getIntValue("code"));
        assertEquals(0, json(get("/dimension").param("dmsionId", id)).getJSONObject("data").getJSONArray("objList").size());
    }

    @Test
    void detailsArePagedAsTreesAndADeleteTakesTheirAuthorisations() throws Exception {
        String dim = create("/dimension", "dmsionName", "明细", "dmsionCode", "DT2");
        String top = create("/dimensionDetail", "dmsionId", dim, "detailName", "内科");
        String child = create("/dimensionDetail", "dmsionId", dim, "detailName", "心内科", "lastDetailId", top);
        // The later delete of the child must remove this authorisation.
        create("/dimensionAuthInfo", "dmsionId", dim, "detailId", child, "authUserCode", "dt2user", "topUnit", "T2");

        json(put("/dimensionDetail").param("detailId", child).param("detailName", "心血管内科"));
        JSONObject page = json(get("/dimensionDetail").param("dmsionId", dim)).getJSONObject("data");
        // Only top details count as rows; each child is nested under its parent's children.
        assertEquals(1, page.getJSONObject("pageDesc").getIntValue("totalRows"));
        JSONObject root = page.getJSONArray("objList").getJSONObject(0);
        assertEquals(top, root.getString("detailId"));
        assertEquals("心血管内科", root.getJSONArray("children").getJSONObject(0).getString("detailName"));

        json(delete("/dimensionDetail/" + child));
        // Deleting the detail also removes the authorisations on it, so the user has none left.
        assertEquals(0, json(get("/dimensionAuthInfo/listAuthInfo").param("authUserCode", "dt2user")).getJSONArray("data").size());
        root = json(get("/dimensionDetail").param("dmsionId", dim)).getJSONObject("data").getJSONArray("objList").getJSONObject(0);
        assertEquals(0, root.getJSONArray("children").size());
    }

    @Test
    void authorisationsCarryTheDimensionAndAreDeletedOnlyInTheirTopUnit() throws Exception {
        String dim = create("/dimension", "dmsionName", "授权", "dmsionCode", "DT3");
        String detail = create("/dimensionDetail", "dmsionId", dim, "detailName", "外科");
        String auth = create("/dimensionAuthInfo", "dmsionId", dim, "detailId", detail, "authUserCode", "dt3user",
            "topUnit", "T3", "authType", "R");

        // list reads the top unit from the cnt-current-top-unit header and returns the one
        // authorisation of T3. The row carries the dimension code and the linked detail and
        // dimension objects.
        JSONArray list = json(get("/dimensionAuthInfo/list").header("cnt-current-top-unit", "T3")).getJSONArray("data");
        assertEquals(1, list.size());
        JSONObject row = list.getJSONObject(0);
        assertEquals("DT3", row.getString("dmsionCode"));
        assertEquals("外科", row.getJSONObject("dimensionDetail").getString("detailName"));
        assertEquals(dim, row.getJSONObject("dimension").getString("dmsionId"));

        // A delete naming another top unit fails with a message; the same delete with T3 succeeds.
        assertEquals("删除失败", json(delete("/dimensionAuthInfo/" + auth + "/OTHER")).getString("message"));
        assertEquals(0, json(delete("/dimensionAuthInfo/" + auth + "/T3")).getIntValue("code"));
        assertEquals(0, json(get("/dimensionAuthInfo/listAuthInfo").param("authUserCode", "dt3user")).getJSONArray("data").size());
    }

    @Test
    void userTreeHoldsOnlyTheAuthorisedDetails() throws Exception {
        String dim = create("/dimension", "dmsionName", "树", "dmsionCode", "DT4");
        String top = create("/dimensionDetail", "dmsionId", dim, "detailName", "医技");
        String child = create("/dimensionDetail", "dmsionId", dim, "detailName", "放射科", "lastDetailId", top);
        create("/dimensionDetail", "dmsionId", dim, "detailName", "检验科", "lastDetailId", top);
        // The user is authorised on the top detail and on one child, but not on the third detail.
        for (String detail : new String[] {top, child}) {
            create("/dimensionAuthInfo", "dmsionId", dim, "detailId", detail, "authUserCode", "dt4user", "topUnit", "T4");
        }

        JSONArray tree = json(get("/dimension/userDimensions/dt4user/T4").param("dmsionCode", "DT4")).getJSONArray("data");
        // The answer's first element is the dimension, and its children are the authorised top
        // details. Below the top detail only the authorised child remains.
        JSONArray roots = tree.getJSONObject(0).getJSONArray("children");
        assertEquals(1, roots.size());
        JSONArray children = roots.getJSONObject(0).getJSONArray("children");
        assertEquals(1, children.size());
        assertEquals(child, children.getJSONObject(0).getString("detailId"));

        // Another user with no authorisations gets the dimension with no children.
        tree = json(get("/dimension/userDimensions/other/T4").param("dmsionCode", "DT4")).getJSONArray("data");
        assertEquals(0, tree.getJSONObject(0).getJSONArray("children").size());
    }
}
