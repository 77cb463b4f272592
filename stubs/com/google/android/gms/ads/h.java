// Stand-in for the ads library's interstitial (shrunken name h). Ads are not rebuilt: nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {

    /** The loaded ad: never loaded here, so never shown. */
    public static final class Ad {
        public boolean a() {
            return false;
        }

        public void c() {
        }
    }

    public final Ad a = new Ad();

    public h(Context context) {
    }

    /** The ad unit id. */
    public void a(String adUnitId) {
    }

    /**
     * The request and the listener are dropped, so nothing loads and no callback fires, unlike the
     * library.
     */
    public void a(d_2 request) {
    }

    public void a(b_2 listener) {
    }
}
