// Part of the swipe-menu library stand-in: one row of a SwipeMenuRecyclerView. The content fills the
// row; the left menu lies just left of it and the right menu just right of it, and a horizontal drag
// scrolls the row to reveal one (it snaps open past half the menu's width, else closed). While a menu
// is open a touch on the content only closes it.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class SwipeMenuLayout extends ViewGroup implements Closeable {
    private final View content;
    private final LinearLayout leftMenu, rightMenu;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging, swallowing;

    SwipeMenuLayout(final SwipeMenuRecyclerView parent, View content, SwipeMenu left, SwipeMenu right) {
        super(parent.getContext());
        this.content = content;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content);
        addView(leftMenu = menuView(parent, left));
        addView(rightMenu = menuView(parent, right));
    }

    private LinearLayout menuView(final SwipeMenuRecyclerView parent, final SwipeMenu menu) {
        LinearLayout layout = new LinearLayout(getContext());
        for (int i = 0; i < menu.items.size(); i++) {
            final int menuPosition = i;
            View item = menu.items.get(i).createView();
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent.listener != null) {
                        parent.listener.onItemClick(SwipeMenuLayout.this,
                                parent.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, menu.direction);
                    }
                }
            });
            layout.addView(item);
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        leftMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        rightMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        content.layout(0, 0, width, height);
        leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    @Override
    public void smoothCloseMenu() {
        // Jumps shut at once, where the library's SwipeMenuLayout animates the close.
        scrollTo(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasTaken = dragging || swallowing;
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = ev.getY();
                dragging = false;
                // A touch on the content while a menu is open closes the menu and does nothing else.
                swallowing = getScrollX() != 0 && x + getScrollX() >= 0 && x + getScrollX() < getWidth();
                if (swallowing) smoothCloseMenu();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int scroll = getScrollX() + (int) (lastX - x);
                    scrollTo(Math.max(-leftMenu.getWidth(), Math.min(rightMenu.getWidth(), scroll)), 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int scroll = getScrollX();
                    // Snaps to open or closed at once, where the library scrolls the row into
                    // place with an animation.
                    scrollTo(scroll > rightMenu.getWidth() / 2 && scroll > 0 ? rightMenu.getWidth()
                            : scroll < -leftMenu.getWidth() / 2 && scroll < 0 ? -leftMenu.getWidth() : 0, 0);
                }
                break;
        }
        if (dragging || swallowing) {
            if (!wasTaken) {
                // The content and the row's own click stop tracking this gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        // Taking the down even when nothing below wants it keeps the moves coming for a swipe.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
