// Stand-in for the spinner library's hide listener: the spin ends when the hide animation ends.
package com.victor.loading.rotate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RotateLoading$1 extends AnimatorListenerAdapter {

    private final RotateLoading loading;

    public RotateLoading$1(RotateLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loading.a_4 = false;
        loading.invalidate();
    }
}
