// Stand-in for the ads library's ad listener (shrunken name b_2): loaded a(), failed a(int), closed c().
package com.google.android.gms.ads;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
