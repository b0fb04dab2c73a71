/*
 * Declares the business data service contract, with one no-argument operation.
 */
package com.dranolor.framework.ip.webservice.service;

/**
 * BusinessDataService:业务数据服务
 * */
public interface BusinessDataService {

	public void test() ;

}
