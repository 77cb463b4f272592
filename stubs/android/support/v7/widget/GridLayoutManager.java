// Stand-in for the support library's GridLayoutManager: the list is one column whatever the span.
package android.support.v7.widget;

/**
 * The span count is ignored, so items never go into columns as they do in the library.
 */
public class GridLayoutManager extends LinearLayoutManager {

    /** The span count. */
    public void a(int spanCount) {
    }
}
