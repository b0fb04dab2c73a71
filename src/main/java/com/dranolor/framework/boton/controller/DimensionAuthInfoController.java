/*
 * Exposes the dimensionAuthInfo HTTP endpoints, each of which hands request data to the injected
 * DimensionAuthInfoManager and returns its result through WrapUpResponseBody. The two GET
 * endpoints both list records filtered by request parameters. They differ only in where the tenant
 * filter comes from: a request header in one, and the caller's query string in the other. POST
 * passes the bound object to mergeObject, and DELETE removes one record addressed by id and
 * tenant. Both write endpoints turn failures into error responses instead of letting them
 * propagate.
 */
package com.dranolor.framework.boton.controller;

import com.dranolor.framework.boton.po.DimensionAuthInfo;
import com.dranolor.framework.boton.service.DimensionAuthInfoManager;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.controller.WrapUpResponseBody;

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
@RequestMapping(value = "/dimensionAuthInfo")
@Api(value = "维度授权操作接口", tags = "维度授权操作接口")
public class DimensionAuthInfoController extends BaseController {

    @Autowired
    private DimensionAuthInfoManager dimensionAuthInfoManager;

    @ApiOperation(value = "维度授权列表查询", notes = "维度授权列表查询")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(
                            name = "authUserCode", value = "用户id",
                            paramType = "query", dataTypeClass = String.class)
            }
    )
    @RequestMapping(value = "list", method = RequestMethod.GET)
    @WrapUpResponseBody
    public List<DimensionAuthInfo> list(HttpServletRequest request) {
        // The tenant comes from the cnt-current-top-unit header; when the header is absent,
        // getHeader returns null, and null is what gets stored under TOP_UNIT.
        String topUnit = request.getHeader("cnt-current-top-unit");
        Map<String, Object> filterMap= BaseController.collectRequestParameters(request);
        // This put runs after the parameters are collected, so a query parameter named TOP_UNIT is
        // overwritten by the header value. Swapping the two steps would let the query string
        // decide the tenant instead.
        filterMap.put("TOP_UNIT", topUnit);
        return dimensionAuthInfoManager.listObjects(filterMap);
    }

    @ApiOperation(value = "维度授权列表查询", notes = "维度授权列表查询")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(
                            name = "authUserCode", value = "用户id",
                            paramType = "query", dataTypeClass = String.class),
                    @ApiImplicitParam(
                            name = "topUnit", value = "租户id",
                            paramType = "query", dataTypeClass = String.class)
            }
    )
    @RequestMapping(value = "listAuthInfo", method = RequestMethod.GET)
    @WrapUpResponseBody
    public List<DimensionAuthInfo> listDimensionAuthInfos(HttpServletRequest request) {
        // No header lookup happens here; the filter is exactly what the caller sent, so tenant
        // scoping depends on the caller including topUnit in the query.
        return dimensionAuthInfoManager.listObjects(BaseController.collectRequestParameters(request));
    }

    @ApiOperation(value = "新增维度授权", notes = "新增维度授权")
    @RequestMapping(method = RequestMethod.POST)
    @WrapUpResponseBody
    public ResponseData creates(@Valid DimensionAuthInfo dimensionAuthInfo, HttpServletRequest request) {
        try {
            // Only IllegalArgumentException is caught, and its message goes back to the client as
            // the error text. Any other exception propagates out of the controller.
            dimensionAuthInfoManager.mergeObject(dimensionAuthInfo);
        } catch (IllegalArgumentException e) {
            return ResponseData.makeErrorMessage(e.getMessage());
        }
        return ResponseData.makeResponseData(dimensionAuthInfo);
    }

    @ApiOperation(value = "删除维度授权", notes = "删除维度授权")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id" , value = "id" , paramType = "path" , dataTypeClass = String.class),
                    @ApiImplicitParam(name = "topUnit" , value = "租户id" , paramType = "path" , dataTypeClass = String.class)
            }
    )
    @RequestMapping(value = "/{id}/{topUnit}", method = RequestMethod.DELETE)
    @WrapUpResponseBody
    public ResponseData deletes(@PathVariable ("id") String id , @PathVariable  ("topUnit") String topUnit) {
        try {
            // Deletion needs both the id and the tenant from the path. Any exception becomes the
            // same fixed failure message, and the cause is neither returned nor logged here.
            dimensionAuthInfoManager.deleteObject(id , topUnit);
        } catch (Exception e) {
            return ResponseData.makeErrorMessage("删除失败");
        }
        return ResponseData.successResponse;
    }
}
