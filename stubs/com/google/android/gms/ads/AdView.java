// Stand-in for the ads library's banner view. Ads are not rebuilt: nothing loads, so it stays hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is dropped, so no ad loads and the listener is never called.
     */
    public void a(d_2 request) {
    }

    public void setAdListener(b_2 listener) {
    }

    /** Destroys the banner. */
    public void c() {
    }
}
