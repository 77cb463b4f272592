// Stand-in for the HTTP request queue's response listeners (shrunken name p).
package com.a.a;

public final class p {

    /** Gets the answer. */
    public interface b<T> {
        void a(T response);
    }

    /** Gets the failure. */
    public interface a {
        void a(u error);
    }
}
