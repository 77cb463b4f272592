// Stand-in for the support library's activity compat (shrunken name a): permission requests.
package android.support.v4.app;

import android.app.Activity;

public class a extends android.support.v4.a.a_2 {

    /** Asks for the permissions with request code 1. */
    public static void a(Activity activity, String[] permissions) {
        // The request code is always 1 here, while the library's call takes it as an argument.
        activity.requestPermissions(permissions, 1);
    }

    /** Whether the rationale should be shown. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
