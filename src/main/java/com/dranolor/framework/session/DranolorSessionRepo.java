/*
 * Declares two string-keyed session actions and a lookup that returns a Spring Session by id.
 */
package com.dranolor.framework.session;

import org.springframework.session.Session;

public interface DranolorSessionRepo {
    void kickSessionByName(String name);
    void kickSessionByPrincipal(String principal);
    Session findById(String id);
}
