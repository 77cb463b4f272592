// Stand-in for the support library's compat delegate (shrunken name d).
package android.support.v7.app;

import android.app.Activity;

public final class d {

    private final Activity activity;

    d(Activity activity) {
        this.activity = activity;
    }

    /** The action bar, or null when the window has none. */
    public a a() {
        // Each call wraps the framework bar anew, while the library hands back the same bar
        // object.
        return activity.getActionBar() == null ? null : new a(activity.getActionBar());
    }
}
