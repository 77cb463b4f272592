// Stand-in for the native key store. The original keeps this value in native code that is not here:
// the stand-in holds no value.
package net.idik.lib.cipher.so;

public final class CipherClient {

    public static String adtype() {
        return null;
    }
}
