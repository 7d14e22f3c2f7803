/*
 * Sorts the inflated children by horizontal gravity into a left menu, a right menu and the
 * content, then slides the content by translationX to uncover a menu, while setOffset shows only
 * the menu on the uncovered side. A horizontal drag past the touch slop moves the content within
 * the menu widths. On release, the row settles open if it has moved more than half the current
 * menu's width, and closed otherwise, animating over b milliseconds.
 */
package com.tubb.smrv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.swipe.SwipeMenu;

/**
 * Stand-in for com.tubb.smrv's swipe menu layout (outside widget, not served). The child with
 * layout_gravity start is the begin menu (i), the one with end the end menu (j), the other child the
 * content; opening slides the content aside by the menu's width, by code or by a horizontal drag.
 */
public class SwipeMenuLayout extends FrameLayout {
    public SwipeMenu i;
    public SwipeMenu j;
    public SwipeMenu k;
    public int b = 250;
    private View content;
    private boolean swipeEnable = true;
    private ValueAnimator animator;
    private float downX, downY, startOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int g = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (g == Gravity.LEFT) i = new SwipeMenu(child, true);
            else if (g == Gravity.RIGHT) j = new SwipeMenu(child, false);
            else content = child;
        }
        if (content != null) content.bringToFront();
        setOffset(0);
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
    }

    /** Closes the current menu over ms milliseconds. */
    public void a(int ms) {
        animateTo(0, ms);
    }

    /** Opens the end menu. */
    public void b() {
        k = j;
        c(b);
    }

    /** Opens the current menu over ms milliseconds. */
    public void c(int ms) {
        if (k != null) animateTo(k.begin ? k.view.getWidth() : -k.view.getWidth(), ms);
    }

    private void animateTo(float target, int ms) {
        if (animator != null) animator.cancel();
        if (content == null) return;
        animator = ValueAnimator.ofFloat(content.getTranslationX(), target);
        animator.setDuration(Math.max(ms, 0));
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float x) {
        if (content != null) content.setTranslationX(x);
        if (i != null) i.view.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
        if (j != null) j.view.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable || content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startOffset = content.getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable || content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startOffset + ev.getX() - downX;
                // An open menu can only be closed by this drag; a shut row opens either menu.
                float max = i != null && startOffset >= 0 ? i.view.getWidth() : 0;
                float min = j != null && startOffset <= 0 ? -j.view.getWidth() : 0;
                x = Math.max(min, Math.min(max, x));
                if (x != 0) k = x > 0 ? i : j;
                setOffset(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (k != null && Math.abs(content.getTranslationX()) > k.view.getWidth() / 2f) c(b);
                else a(b);
                return true;
        }
        return true;
    }
}
