// Stand-in for the animation library's view: it plays no animation; the layout gives it a background.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Speed and progress are ignored here; the library applies them to its animation.
     */
    public void setSpeed(float speed) {
    }

    public void setProgress(float progress) {
    }

    /** Plays. */
    public void a() {
    }

    /** Stops. */
    public void b() {
    }
}
