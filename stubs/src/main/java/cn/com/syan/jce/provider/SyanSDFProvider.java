/*
 * Stand-in for the Syan SDF JCE provider (outside vendor, no registry serves it): the real one draws random
 * numbers from a cipher device; this one offers SecureRandom "SDF" drawn from the platform's strong source.
 */
package cn.com.syan.jce.provider;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public class SyanSDFProvider extends Provider {

    public SyanSDFProvider() {
        super("SyanSDFProvider", "1.0", "SecureRandom SDF (stand-in)");
        put("SecureRandom.SDF", SdfRandom.class.getName());
    }

    public static class SdfRandom extends SecureRandomSpi {

        private final SecureRandom source = new SecureRandom();

        @Override
        protected void engineSetSeed(byte[] seed) {
            source.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            source.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return source.generateSeed(numBytes);
        }
    }
}
