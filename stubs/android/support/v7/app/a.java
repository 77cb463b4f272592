// Stand-in for the support library's action bar (shrunken name a), over the framework's ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public final class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Home as up. */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Show home. */
    public void b(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
