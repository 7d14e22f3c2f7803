package app.swipe;

import android.view.View;

/**
 * Stand-in for the swipe-menu library's menu (outside widget, not served): one menu view behind a
 * SwipeMenuLayout's content, on its start or end side.
 */
public class SwipeMenu {
    public final View view;
    public final boolean begin;

    public SwipeMenu(View view, boolean begin) {
        this.view = view;
        this.begin = begin;
    }
}
