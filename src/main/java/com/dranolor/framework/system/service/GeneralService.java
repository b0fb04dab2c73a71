/*
 * Declares a service contract that returns a list of strings for an operation id, method and user
 * code, and builds a DataPowerFilter from user details.
 */
package com.dranolor.framework.system.service;

import com.dranolor.framework.core.dao.DataPowerFilter;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;

public interface GeneralService {

    List<String>  listUserDataFiltersByOptIdAndMethod(String optId,String method,String userCode);

    DataPowerFilter createUserDataPowerFilter (DranolorUserDetails userDetails);
}
