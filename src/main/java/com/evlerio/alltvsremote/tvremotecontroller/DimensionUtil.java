package com.evlerio.alltvsremote.tvremotecontroller;

import android.content.Context;

public class DimensionUtil {

    /** The spacing between list items: 8 dp in pixels. */
    public static float getSpacing(Context context) {
        return 8 * context.getResources().getDisplayMetrics().density;
    }
}
