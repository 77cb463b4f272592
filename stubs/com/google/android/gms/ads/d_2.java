// Stand-in for the ads library's ad request (shrunken name d_2) and its builder. Ads are not rebuilt.
package com.google.android.gms.ads;

public final class d_2 {

    public static final class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
