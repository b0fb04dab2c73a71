/*
 * Exposes the /dimensionDetail HTTP endpoints, delegating to the injected DimensionDetailManager
 * in the same pattern as the dimension controller. The paged GET always adds a fixed
 * NP_lastDetailId filter entry before querying. POST stamps the caller as both creator and
 * updator, while PUT stamps only the updator. DELETE takes a comma-separated id list and deletes
 * each id in turn, stopping at the first failure.
 */
package com.dranolor.framework.boton.controller;

import com.dranolor.framework.boton.po.Dimension;
import com.dranolor.framework.boton.po.DimensionDetail;
import com.dranolor.framework.boton.service.DimensionDetailManager;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.common.WebOptUtils;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.controller.WrapUpResponseBody;
import com.dranolor.framework.core.dao.PageQueryResult;
import com.dranolor.framework.core.dao.PageDesc;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "/dimensionDetail")
@Api(value = "维度明细操作接口" ,tags = "维度明细操作接口")
public class DimensionDetailController extends BaseController {

    @Autowired
    private DimensionDetailManager dimensionDetailManager;
    @ApiOperation(value = "维度明细分页查询" , notes = "维度明细信息")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(
                            name = "dmsionId", value = "维度id",
                            paramType = "query", dataTypeClass = String.class),
                    @ApiImplicitParam(
                            name = "topUnit", value = "租户id",
                            paramType = "query", dataTypeClass = String.class)
            }
    )
    @RequestMapping(method = RequestMethod.GET)
    @WrapUpResponseBody
    public PageQueryResult<DimensionDetail> pages(PageDesc pageDesc, HttpServletRequest request) {
        Map<String, Object> filterMap= BaseController.collectRequestParameters(request);
        // This entry is added to every query and replaces any value the caller sent under the same
        // key, so clients cannot switch this filter off.
        filterMap.put("NP_lastDetailId", "true");
        // The same PageDesc is passed to the query and to createResultMapDict, so the returned
        // page matches the settings the query ran with.
        List<DimensionDetail> dimensionDetails = dimensionDetailManager.listObjects(filterMap, pageDesc);
        return PageQueryResult.createResultMapDict(dimensionDetails, pageDesc);
    }

    @ApiOperation(value = "新增维度明细" , notes = "新增维度明细")
    @RequestMapping(method = RequestMethod.POST)
    @WrapUpResponseBody
    public ResponseData create(@Valid DimensionDetail dimensionDetail, HttpServletRequest request) {
        // The user code comes from the request, not from the bound object, and it overwrites any
        // creator or updator the client supplied.
        String currentUserCode = WebOptUtils.getCurrentUserCode(request);
        dimensionDetail.setCreator(currentUserCode);
        dimensionDetail.setUpdator(currentUserCode);
        dimensionDetailManager.saveNewDimensionDetail(dimensionDetail);

        return  ResponseData.makeResponseData(dimensionDetail);
    }

    @ApiOperation(value = "更新维度明细" , notes = "更新维度明细")
    @ApiImplicitParam(name = "dimensionDetail" , value = "json格式，维度明细对象信息" ,paramType = "body",dataTypeClass = Dimension.class)
    @RequestMapping(method = RequestMethod.PUT)
    @WrapUpResponseBody
    public ResponseData update(@Valid DimensionDetail dimensionDetail, HttpServletRequest request) {
        // Only the updator changes here; the creator keeps whatever value was bound from the
        // request.
        dimensionDetail.setUpdator(WebOptUtils.getCurrentUserCode(request));
        dimensionDetailManager.updateDimensionDetail(dimensionDetail);
        return ResponseData.successResponse;
    }

    @ApiOperation(value = "批量删除维度明细" , notes = "批量删除维度明细")
    @ApiImplicitParam(name = "ids" , value = "id列表 用,分割",paramType = "path",dataTypeClass = String.class)
    @RequestMapping(value = "/{ids}", method = RequestMethod.DELETE)
    @WrapUpResponseBody
    public ResponseData deleteDimensionDetails(@PathVariable("ids") String ids) {
        try {
            // With ids "x,y", x is deleted before y. If deleting x throws, y is never attempted,
            // and the response does not say which id failed. An empty piece such as the middle of
            // "x,,y" is passed on as an empty id.
            for(String id : ids.split(",")){
                dimensionDetailManager.deleteObjectById(id);
            }
        } catch (Exception e) {
            return ResponseData.makeErrorMessage("删除失败");
        }
        return ResponseData.successResponse;
    }
}
