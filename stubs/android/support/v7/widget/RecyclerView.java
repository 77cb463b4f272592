// Stand-in for the support library's RecyclerView: a plain vertical list that binds every item
// once it is in a window, as the real one makes its holders at layout.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private ItemDecoration decoration;
    private a<? extends w> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(a<? extends w> adapter) {
        this.adapter = adapter;
        if (isAttachedToWindow()) {
            bind(adapter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            bind(adapter);
        }
    }

    /** Adds the views of all items, bound to their positions. */
    private <VH extends w> void bind(a<VH> adapter) {
        removeAllViews();
        // Every item is created and bound at once, without the recycling the library does on
        // scroll.
        for (int position = 0; position < adapter.a(); position++) {
            VH holder = adapter.a(this);
            adapter.a(holder, position);
            // The position is set after the bind call, so e() inside a(holder, position) still
            // gives -1; the library sets it before binding.
            holder.position = position;
            if (decoration != null) {
                Rect offsets = new Rect();
                decoration.getItemOffsets(offsets, position);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
                holder.itemView.setLayoutParams(params);
            }
            addView(holder.itemView);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setHasFixedSize(boolean fixedSize) {
    }

    public void setItemAnimator(ak animator) {
    }

    /** Adds the item decoration. */
    public void b(ItemDecoration itemDecoration) {
        // Replaces any earlier decoration, whereas the library keeps a list of them.
        decoration = itemDecoration;
    }

    /** The adapter: a() counts the items, a(parent) makes a holder, a(holder, position) binds it. */
    public abstract static class a<VH extends w> {
        public abstract int a();

        public abstract VH a(android.view.ViewGroup parent);

        public abstract void a(VH holder, int position);
    }

    /** The view holder. */
    public abstract static class w {
        public final View itemView;
        int position = -1;

        public w(View itemView) {
            this.itemView = itemView;
        }

        /** The bound position, -1 when unbound. */
        public final int e() {
            return position;
        }
    }

    /** Space around each item. */
    public abstract static class ItemDecoration {
        public abstract void getItemOffsets(Rect outRect, int position);
    }
}
