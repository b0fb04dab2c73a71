/*
 * Exposes the /dimension HTTP endpoints, delegating all persistence and querying to the injected
 * DimensionManager. The create and update endpoints first stamp the current user code, taken from
 * the request through WebOptUtils, onto the bound Dimension before calling the manager. The plain
 * GET endpoint is paged through a PageDesc bound from the request. The user-dimension endpoint
 * instead lists without a page descriptor and passes that list, with the user and tenant from the
 * path, to getTree. DELETE accepts a comma-separated id list and deletes the ids one at a time.
 */
package com.dranolor.framework.boton.controller;

import com.dranolor.framework.boton.po.Dimension;
import com.dranolor.framework.boton.service.DimensionManager;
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
@RequestMapping(value = "/dimension")
@Api(value = "维度操作接口", tags = "维度操作接口")
public class DimensionController extends BaseController {

    @Autowired
    private DimensionManager dimensionManager;

    @ApiOperation(value = "维度信息分页查询", notes = "维度信息")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(
                            name = "dmsionName", value = "维度名称",
                            paramType = "query", dataTypeClass = String.class)
            }
    )
    @RequestMapping(method = RequestMethod.GET)
    @WrapUpResponseBody
    public PageQueryResult<Dimension> pages(PageDesc pageDesc, HttpServletRequest request) {
        Map<String, Object> filterMap= BaseController.collectRequestParameters(request);
        // The same PageDesc instance goes to the query and then to createResultMapDict, so the
        // result is built from the page settings the query used.
        List<Dimension> dimensions = dimensionManager.listObjects(filterMap,pageDesc);
        return PageQueryResult.createResultMapDict(dimensions,pageDesc);
    }

    @ApiOperation(value = "新增维度", notes = "新增维度")
    @RequestMapping(method = RequestMethod.POST)
    @WrapUpResponseBody
    public ResponseData create(@Valid Dimension dimension, HttpServletRequest request) {
        // Creator and updator are both set to the caller, overwriting any values the client bound
        // into those fields.
        String currentUserCode = WebOptUtils.getCurrentUserCode(request);
        dimension.setCreator(currentUserCode);
        dimension.setUpdator(currentUserCode);
        dimensionManager.saveNewDimension(dimension);

        return  ResponseData.makeResponseData(dimension);
    }

    @ApiOperation(value = "更新维度", notes = "更新维度")
    @ApiImplicitParam(name = "dimension" , value = "json格式，维度对象信息" ,paramType = "body",dataTypeClass = Dimension.class)
    @RequestMapping(method = RequestMethod.PUT)
    @WrapUpResponseBody
    public ResponseData update(@Valid Dimension dimension, HttpServletRequest request) {
        // Only the updator is stamped; the creator stays whatever the request body bound, so the
        // client controls that field on update.
        dimension.setUpdator(WebOptUtils.getCurrentUserCode(request));
        dimensionManager.updateDimension(dimension);
        return ResponseData.successResponse;
    }

    @ApiOperation(value = "批量删除维度", notes = "批量删除维度")
    @ApiImplicitParam(name = "ids" , value = "id列表 用,分割" ,paramType = "path",dataTypeClass = String.class)
    @RequestMapping(value = "/{ids}", method = RequestMethod.DELETE)
    @WrapUpResponseBody
    public ResponseData deleteDimensions(@PathVariable("ids") String ids) {
        try {
            // The ids are split on commas, so "a,b,c" deletes a, then b, then c. Java's split
            // drops only trailing empty pieces, which means "a,,b" passes an empty string as the
            // middle id. If one deletion throws, the remaining ids are skipped, and a single
            // failure message is returned without naming the id that failed.
            for(String id : ids.split(",")){
                dimensionManager.deleteObjectById(id);
            }
        } catch (Exception e) {
            return ResponseData.makeErrorMessage("删除失败");
        }
        return ResponseData.successResponse;
    }

    @ApiOperation(value = "获取用户维度树操作方法", notes = "根据菜单id查询单条数据。")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(
                            name = "userCode", value = "用户id",
                            paramType = "path", dataTypeClass = String.class),
                    @ApiImplicitParam(
                            name = "topUnit", value = "租户id",
                            paramType = "path", dataTypeClass = String.class)
            }
    )
    @RequestMapping(value = "/userDimensions/{userCode}/{topUnit}", method = RequestMethod.GET)
    @WrapUpResponseBody
    public List<Dimension> listUserDimensions(@PathVariable String userCode,@PathVariable String topUnit, HttpServletRequest request) {
        // The filter is built from request parameters only. userCode and topUnit are bound from
        // the path and used separately by getTree.
        Map<String, Object> filterMap= BaseController.collectRequestParameters(request);
        // Passing null in place of a PageDesc requests the list without the paging object that the
        // pages endpoint supplies.
        List<Dimension> dimensions = dimensionManager.listObjects(filterMap,null);
        return dimensionManager.getTree(dimensions, userCode, topUnit);
    }
}
