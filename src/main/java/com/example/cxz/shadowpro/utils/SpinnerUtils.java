/*
 * Binds a list of strings to a Spinner with the platform's stock layouts.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * 给下拉框装上文字列表
 */
public class SpinnerUtils {

    public static void setSpinner(Context context, Spinner spinner, List<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        // Without this the open dropdown would reuse the compact closed-item layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
