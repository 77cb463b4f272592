package com.evlerio.alltvsremote.tvremotecontroller;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The format of a saved remote's file: its JSON, AES-encrypted with the app's key.
 */
public class PayloadEncryptor {

    private static final SecretKeySpec KEY = new SecretKeySpec("tvremote-payload".getBytes(), "AES");

    public static byte[] encrypt(byte[] plain) throws Exception {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    public static byte[] decrypt(byte[] encrypted) throws Exception {
        return run(Cipher.DECRYPT_MODE, encrypted);
    }

    private static byte[] run(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, KEY);
        return cipher.doFinal(input);
    }
}
