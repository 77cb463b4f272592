// Stand-in for the HTTP request queue's error (shrunken name u).
package com.a.a;

public class u extends Exception {

    public u(Throwable cause) {
        super(cause);
    }
}
