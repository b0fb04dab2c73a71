/*
 * A CAS registered service that never matches a request. Its service id is thrown away, and a
 * Service is checked through its id against matches(String), which returns false.
 */
package com.dranolor.framework.cas.config;

import org.apereo.cas.authentication.principal.Service;
import org.apereo.cas.services.AbstractRegisteredService;

public class ClientAppRegisteredService extends AbstractRegisteredService{
    // the service id is intentionally ignored
    @Override
    public void setServiceId(String s) {
    }

    @Override
    protected AbstractRegisteredService newInstance() {
        // Returns this subclass, so new instances keep the same non-matching behavior.
        return new ClientAppRegisteredService();
    }

    @Override
    public boolean matches(Service service) {
        // Null is rejected before getId is called on it.
        if(service==null)
            return false;
        return matches(service.getId());
    }

    @Override
    public boolean matches(String serviceId) {
       return false;
    }
}
