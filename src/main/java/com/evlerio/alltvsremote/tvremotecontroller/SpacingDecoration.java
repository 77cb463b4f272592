package com.evlerio.alltvsremote.tvremotecontroller;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/**
 * The same space on every side of each list item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
