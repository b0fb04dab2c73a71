/*
 * Spring-registered business data service whose test operation returns immediately without doing
 * any work.
 */
package com.dranolor.framework.ip.webservice.service.impl;

import com.dranolor.framework.ip.webservice.service.BusinessDataService;

import org.springframework.stereotype.Service;

/**
 * BusinessDataServiceImpl:业务数据服务
 * */
@Service
public class BusinessDataServiceImpl implements BusinessDataService{

	@Override
	public void test(){
	}
	

}
