// Stand-in for the ads library's initializer (shrunken name i). Ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public final class i {

    public static void a(Context context, String applicationId) {
    }
}
