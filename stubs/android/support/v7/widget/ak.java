// Stand-in for the support library's default item animator (shrunken name ak): items do not animate.
package android.support.v7.widget;

public class ak {
}
