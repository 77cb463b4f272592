// Stand-in for the HTTP request queue (shrunken name n): each request runs on a worker thread.
package com.a.a.a;

import android.content.Context;

public final class n {

    /** The queue. */
    public static n a(Context context) {
        return new n();
    }

    /** Runs the request. */
    public void a(final k request) {
        // Starts a new thread for each request, with no bound, unlike the library's fixed pool of
        // network threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                request.perform();
            }
        }).start();
    }
}
