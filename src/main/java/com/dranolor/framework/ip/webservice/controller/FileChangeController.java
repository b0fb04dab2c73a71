/*
 * A single endpoint at /webservice/fileChange answers any HTTP method with a fixed UTF-8
 * plain-text message saying the file-conversion API is working.
 */
package com.dranolor.framework.ip.webservice.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/webservice/fileChange")
public class FileChangeController {
    @RequestMapping(produces = "text/plain;charset=UTF-8")
    public String apiInfo(){
        return "restful apis统一支撑平台文件迁移转换接口正常";
    }
}
