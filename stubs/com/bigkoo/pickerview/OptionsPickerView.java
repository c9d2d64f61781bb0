// Stand-in for the picker-view library's OptionsPickerView: a dialog with a wheel over the given
// entries; "确定" hands the chosen index to the listener, "取消" just closes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView {
    private final Context context;
    private ArrayList<String> items;
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<String> items) {
        this.items = items;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(picker.getValue(), 0, 0);
                    }
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        /** The chosen index of each level; this stand-in has one level, the others are 0. */
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
