// Stand-in for the support library's alert dialog (shrunken name b): a builder over android.app.AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class b {

    /** What the builder has been given: message h, positive text i and listener k, negative l and n. */
    public static final class Params {
        public CharSequence title;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }

    public static class a {

        public final Params a = new Params();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        /** The title. */
        public a a(CharSequence title) {
            a.title = title;
            return this;
        }

        /** Builds the dialog and shows it. */
        public AlertDialog b() {
            // Only the title, the message and the two buttons reach the dialog; the library's
            // builder also applies an icon, items, custom views and more.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(a.title).setMessage(a.h)
                    .setPositiveButton(a.i, a.k).setNegativeButton(a.l, a.n).create();
            dialog.show();
            return dialog;
        }
    }
}
