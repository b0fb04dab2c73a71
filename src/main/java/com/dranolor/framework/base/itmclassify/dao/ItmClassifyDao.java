/*
 * Declares the MyBatis mapper for item classification records. It offers a count and a page query
 * driven by the same filter map, a tree listing filtered by a delete flag, and lookup, insert and
 * update of single records. It also takes map-driven delete and state changes, and counts children
 * by classification number.
 */
package com.dranolor.framework.base.itmclassify.dao;

import com.dranolor.framework.base.itmclassify.po.ItmClassify;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ItmClassifyDao {
	int pageCount(Map<String, Object> filterDescMap);

	List<ItmClassify> pageQuery(Map<String, Object> filterDescMap);

	List<TreeModel> getTree(@Param("delFlag") String delFlag);

	ItmClassify getObjectById(String key);

	void saveNewObject(ItmClassify obj);

	 void updObjectById(ItmClassify itmClassify);

	 void deleteObjectById(Map<String,String> map);

	 void upUsingState(Map<String,String> map);

	void upStopState(Map<String, String> map);

	int hasChildren(@Param("itmClassifyNo") String itmClassifyNo);
}
