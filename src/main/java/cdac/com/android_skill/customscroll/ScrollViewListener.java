/*
 * Callback contract for receiving scroll position changes from an ObservableScrollView.
 */
package cdac.com.android_skill.customscroll;

public interface ScrollViewListener {
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
