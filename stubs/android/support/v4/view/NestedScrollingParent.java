// Stand-in for the support library's NestedScrollingParent, named as a supertype by the served SmartRefreshLayout 2.x classes.
package android.support.v4.view;

public interface NestedScrollingParent {
}
