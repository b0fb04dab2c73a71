/*
 * Declares one lookup that resolves a token string into a user's details.
 */
package com.dranolor.framework.cloud;

import com.dranolor.framework.security.model.DranolorUserDetails;

public interface SessionManager {

    /**
     *  user by token
     */
    DranolorUserDetails getUserByToken(String token);
}
