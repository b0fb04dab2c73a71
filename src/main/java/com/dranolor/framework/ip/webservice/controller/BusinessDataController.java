/*
 * REST endpoints under /webservice/businessData that return ResponseResult wrappers. One endpoint
 * fetches a result from another HTTP service and returns it unchanged. handlerException catches a
 * ResourceNotFoundException thrown by any handler in this controller and turns it into a result
 * whose code is the text of HttpStatus.NOT_FOUND and whose desc is the exception message.
 */
package com.dranolor.framework.ip.webservice.controller;

import com.alibaba.fastjson.JSONArray;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.ip.webservice.po.ResourceNotFoundException;
import com.dranolor.framework.ip.webservice.po.ResponseResult;
import com.dranolor.framework.ip.webservice.service.BusinessDataService;

import javax.annotation.Resource;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/webservice/businessData")
public class BusinessDataController extends BaseController {
    @Resource
    protected BusinessDataService businessDataService;

    /**
     * With no method set, this fixed text answers any HTTP method on the base path.
     */
    @RequestMapping
    public String apiInfo() {
        return "this apis  businessData is work";
    }

    @RequestMapping(value = "/test/{id}", method = RequestMethod.GET)
    public void test(@PathVariable long id) {
        businessDataService.test();
    }

    @RequestMapping(value = "/selfData/{id}", method = RequestMethod.GET)
    public ResponseResult<JSONArray> selfData(@PathVariable long id) {
        ResponseResult<JSONArray> result = new ResponseResult<>();
        JSONArray jsonArray = null;
        if (jsonArray == null) {
            throw new ResourceNotFoundException(String.valueOf(id));
        }

        result.setCode(String.valueOf(HttpStatus.OK));
        result.setData(jsonArray);
        return result;
    }

    @RequestMapping(value = "/transmitData/{id}", method = RequestMethod.GET)
    public ResponseResult<JSONArray> transmitData(@PathVariable long id) {
        ResponseResult<JSONArray> result = new ResponseResult<>();
        RestTemplate restTemplate = new RestTemplate();
        //调用其他系统的接口
        String otherSystemUrl = "http://localhost:8080/dranolor-ip/system/webservice/businessData/test/" + id;
        // With the raw ResponseResult.class, the element type of data is not checked against
        // JSONArray. getForObject returns null for an empty body, which is the case handled next;
        // a non-2xx reply raises RestTemplate's own exception, which this controller does not
        // handle.
        result = restTemplate.getForObject(otherSystemUrl, ResponseResult.class);
        if (result == null) {
            throw new ResourceNotFoundException(String.valueOf(id));
        }

        return result;
    }

    /**
     * Applies only to this controller's handlers. No status is set, so the HTTP status stays 200
     * and the not-found code travels only in the body.
     */
    @ExceptionHandler(ResourceNotFoundException.class)
    public ResponseResult<Object> handlerException(ResourceNotFoundException e) {
        ResponseResult<Object> result = new ResponseResult<>();
        result.setCode(String.valueOf(HttpStatus.NOT_FOUND));
        result.setDesc(e.getMessage());
        return result;
    }

}
