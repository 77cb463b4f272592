// Stand-in for the support library's LinearLayoutManager: the list is always vertical.
package android.support.v7.widget;

public class LinearLayoutManager {
}
