/*
 * Service contract for test cases: a filtered, paged JSON listing and saving a new case, each for
 * the given user.
 */
package com.vellalia.service;

import com.alibaba.fastjson.JSONArray;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.framework.core.dao.PageDesc;
import com.vellalia.po.TestCase;

import java.util.Map;

/**
* (TestCase)TestCaseManager接口
*/
public interface TestCaseManager  {

    /**
     * The page descriptor goes with the filter map.
     */
    JSONArray listObjectsAsJson(DranolorUserDetails userDetails, Map<String, Object> filterMap, PageDesc pageDesc);

    boolean saveNewCase(DranolorUserDetails userDetails, TestCase testCase);
}
