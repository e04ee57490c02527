/*
 * Encrypts a string with an RSA public key given as Base64 text and returns the ciphertext as
 * Base64, or null if any step throws.
 */
package com.synozo.grapesmaster.dashboard.ccavenueUtility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

    public static String encrypt(String plainText, String publickey) {

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key text must be Base64 of an X.509 SubjectPublicKeyInfo encoding; flag 0 is
            // Base64.DEFAULT.
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(publickey, 0));
            PublicKey key = keyFactory.generatePublic(publicKeySpec);

            // get an RSA cipher object
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // encrypt the plain text using the public key
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding limits the input to the key size minus 11 bytes, e.g. 117 bytes
            // for a 1024-bit key.
            byte[] cipherText = cipher.doFinal(plainText.getBytes("UTF-8"));
            return Base64.encodeToString(cipherText, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
