/*
 * Stand-in for the Redshield EBL hardware security module client (outside vendor, no registry serves it).
 * It does the real SM4/CBC/PKCS5Padding and HmacSM3 work in software with BouncyCastle; the key of an
 * index is read from the setting hsm.key.INDEX (32 hex characters) of system.properties.
 */
package com.redshield.ebl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Base64;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class EblHsmEx {

    private static final Provider BC = new BouncyCastleProvider();

    public static EblHsmEx getHardInstance() {
        return new EblHsmEx();
    }

    /** Encrypts with the key of keyIndex; the cipher text is returned as Base64 text. */
    public String encrypt(int keyIndex, String alg, byte[] iv, byte[] data) {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, keyIndex, alg, iv, data));
    }

    /** Decrypts Base64 cipher text made by {@link #encrypt}. */
    public byte[] decrypt(int keyIndex, String alg, byte[] iv, String data) {
        return crypt(Cipher.DECRYPT_MODE, keyIndex, alg, iv, Base64.getDecoder().decode(data));
    }

    /** The MAC of data under an outside key, as Base64 text. */
    public String hmac(byte[] key, String alg, byte[] data) {
        return Base64.getEncoder().encodeToString(hmacBytes(key, alg, data));
    }

    public byte[] hmacBytes(byte[] key, String alg, byte[] data) {
        try {
            Mac mac = Mac.getInstance(alg, BC);
            mac.init(new SecretKeySpec(key, alg));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(alg + " failed: " + e.getMessage(), e);
        }
    }

    public void free() {
    }

    private static byte[] crypt(int mode, int keyIndex, String alg, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(alg, BC);
            String keyHex = ResourceBundle.getBundle("system").getString("hsm.key." + keyIndex).trim();
            byte[] key = Hex.decode(keyHex.getBytes(StandardCharsets.US_ASCII));
            cipher.init(mode, new SecretKeySpec(key, alg.split("/")[0]), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(alg + " failed: " + e.getMessage(), e);
        }
    }
}
