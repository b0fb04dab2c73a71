/*
 * Subclasses the shared session initializer and overrides its persist-session flag to always
 * report false.
 */
package com.dranolor.framework.staticsystem.config;

import com.dranolor.framework.config.SpringSessionInitializer;

public class SessionPersistConfig extends SpringSessionInitializer {
    @Override
    protected boolean isEnablePersistSession() {
        return false;
    }
}
