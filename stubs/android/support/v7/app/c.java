// Stand-in for the support library's activity base (shrunken name c): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    /** The compat delegate. */
    public d e() {
        // A new delegate is made on every call, where the library keeps one per activity.
        return new d(this);
    }
}
