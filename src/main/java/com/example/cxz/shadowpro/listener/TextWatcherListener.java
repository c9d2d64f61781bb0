/*
 * Enables a button only while every listed TextView holds at least one character. The constructor
 * runs the check once so the button starts in the right state. The same instance then has to be
 * attached to each field, which setListener does.
 */
package com.example.cxz.shadowpro.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 所有输入框（TextView）都有文字时按钮才可点
 */
public class TextWatcherListener implements TextWatcher {

    private View[] views;
    private View button;

    public TextWatcherListener(View[] views, View button) {
        this.views = views;
        this.button = button;
        // Null is passed because afterTextChanged ignores its argument and rereads every field.
        afterTextChanged(null);
    }

    /**
     * 给每个view挂上同一个监听
     */
    public static void setListener(View[] views, TextWatcher listener) {
        for (View view : views) {
            ((TextView) view).addTextChangedListener(listener);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        // Any empty field disables the button, and an empty views array leaves it enabled.
        for (View view : views) {
            if (((TextView) view).getText().length() == 0) {
                enabled = false;
            }
        }
        button.setEnabled(enabled);
    }
}
