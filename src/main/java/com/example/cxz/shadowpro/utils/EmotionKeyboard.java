/*
 * Coordinates the soft keyboard with a bottom panel so that only one of them covers the lower
 * screen at a time. with() creates the instance, the bind methods wire up the panel, the content
 * view, up to two edit texts and the toggle button, and build() sets the window mode and hides the
 * keyboard. setEmotionView must be called before any touch or click handler fires, since every
 * handler reads emotionView. Each switch pins the content view's current height with weight 0,
 * toggles the keyboard or panel, and restores the saved height and weight 200 ms later, so the
 * layout does not jump while the keyboard animates.
 */
package com.example.cxz.shadowpro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入法与底部面板（发帖的图片面板）的切换：按钮开关面板，点输入框收起面板，返回键先收起面板。
 * 切换时先锁住内容区高度，免得输入法收起/弹出时界面跳动。
 */
public class EmotionKeyboard {

    private Activity activity;
    private InputMethodManager imm;
    private View emotionView;
    private View contentView;
    private EditText editText;
    private EditText editText2;

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        // Fetched once here and reused by every hideSoftInput call.
        keyboard.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    /**
     * 要开关的面板
     */
    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    /**
     * 切换时锁高度的内容区
     */
    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        // Attaches the touch listener that closes the panel when this field is tapped.
        bindEdit(editText);
        return this;
    }

    public EmotionKeyboard bindToEditText2(EditText editText2) {
        this.editText2 = editText2;
        bindEdit(editText2);
        return this;
    }

    /**
     * 点按钮：面板开着就收起，否则收起输入法再打开面板
     */
    public EmotionKeyboard bindToEmotionButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionView.getVisibility() == View.VISIBLE) {
                    // Closing from the button only hides the panel; the keyboard is not brought
                    // back.
                    emotionView.setVisibility(View.GONE);
                } else {
                    // Pinning the height before hiding the keyboard keeps the content from growing
                    // into the freed space and then shrinking again when the panel appears.
                    lockContentHeight();
                    hideSoftInput();
                    emotionView.setVisibility(View.VISIBLE);
                    unlockContentHeightDelayed();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE makes the window shrink for the keyboard, which is why the content height
        // is pinned during switches. STATE_HIDDEN keeps the keyboard closed on entry.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * 面板开着时收起它并返回true（返回键已处理）
     */
    public boolean interceptBackPress() {
        // Returns false when the panel is hidden, so the activity handles back as usual.
        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    // 点输入框时面板开着就收起，输入法随后弹出
    private void bindEdit(EditText edit) {
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting on ACTION_UP and returning false leaves the event to the EditText, so it
                // still gains focus and opens the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionView.getVisibility() == View.VISIBLE) {
                    lockContentHeight();
                    emotionView.setVisibility(View.GONE);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
    }

    private void hideSoftInput() {
        // Either field may be unbound and null, in which case it is skipped.
        for (EditText edit : new EditText[]{editText, editText2}) {
            if (edit != null) {
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
        }
    }

    /**
     * locked is true between a lock and its delayed unlock; savedHeight and savedWeight hold the
     * layout values to restore.
     */
    private boolean locked;
    private int savedHeight;
    private float savedWeight;

    private void lockContentHeight() {
        // Skipped when no content view is bound, when already locked (so the first saved values
        // survive), or before layout while the height is still 0.
        if (contentView == null || locked || contentView.getHeight() == 0) {
            return;
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        savedHeight = lp.height;
        // A LinearLayout child with height 0 and weight 1 that measures 900 px becomes height 900
        // with weight 0, and the unlock later puts 0 and 1 back.
        lp.height = contentView.getHeight();
        if (lp instanceof LinearLayout.LayoutParams) {
            savedWeight = ((LinearLayout.LayoutParams) lp).weight;
            ((LinearLayout.LayoutParams) lp).weight = 0;
        }
        contentView.setLayoutParams(lp);
        locked = true;
    }

    private void unlockContentHeightDelayed() {
        // Without a prior lock there is nothing to restore, and contentView may be null.
        if (!locked) {
            return;
        }
        // The 200 ms delay lets the keyboard finish showing or hiding before the view may resize
        // again.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                lp.height = savedHeight;
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).weight = savedWeight;
                }
                contentView.setLayoutParams(lp);
                locked = false;
            }
        }, 200L);
    }
}
