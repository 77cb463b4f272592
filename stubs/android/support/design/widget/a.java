// Stand-in for the design library's bottom sheet dialog (shrunken name a): a plain Dialog.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows as a plain dialog, without the design library's bottom-sheet layout or swipe to dismiss.
 */
public class a extends Dialog {

    public a(Context context) {
        super(context);
    }
}
