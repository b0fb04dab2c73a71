/*
 * Shared request helpers for the base data screen tests. call copies name, value pairs onto a
 * MockMvc request and parses the answer with json from WebTestBase. page, rows, total and detail
 * then read parts of its data element. text returns the raw body for handlers that answer plain
 * text. values and with reshape arrays for assertions and for extending a form.
 */
package com.dranolor.framework.base;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.test.WebTestBase;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Requests of the base data screens with form fields given as name, value, name, value, ... */
abstract class BaseScreenTest extends WebTestBase {

    /**
     * Fields must come in pairs: an odd count makes fields[i + 1] throw
     * ArrayIndexOutOfBoundsException. The builder is changed in place and then passed to json.
     */
    JSONObject call(MockHttpServletRequestBuilder request, String... fields) throws Exception {
        for (int i = 0; i < fields.length; i += 2) {
            request.param(fields[i], fields[i + 1]);
        }
        return json(request);
    }

    /** The bare answer (isExists handlers write true / false). */
    String text(String url) throws Exception {
        // The body is decoded as UTF-8 explicitly so that non-ASCII text reads correctly.
        return perform(get(url)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** A list's data: objList and pageDesc. */
    JSONObject page(String url, String... fields) throws Exception {
        return call(get(url), fields).getJSONObject("data");
    }

    JSONArray rows(String url, String... fields) throws Exception {
        return page(url, fields).getJSONArray("objList");
    }

    int total(String url, String... fields) throws Exception {
        return page(url, fields).getJSONObject("pageDesc").getIntValue("totalRows");
    }

    JSONObject detail(String url) throws Exception {
        return call(get(url)).getJSONObject("data");
    }

    static List<String> values(JSONArray rows, String field) {
        // Each element is cast to JSONObject. A row without the field adds null to the list.
        return rows.stream().map(r -> ((JSONObject) r).getString(field)).collect(Collectors.toList());
    }

    static String[] with(String[] fields, String... more) {
        // For example, with({"a","1"}, "b","2") gives {"a","1","b","2"}. copyOf makes a new array,
        // so the argument array is not changed.
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return all;
    }
}
