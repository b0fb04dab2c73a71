package com.dranolor.framework.ip.webservice.po;

/**
 * The resource asked for does not exist; the message names it.
 */
public class ResourceNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ResourceNotFoundException(String message) {
        super(message);
    }
}
