/*
 * Lazily created shared holder for the three bottom tabs: parallel view arrays plus the resource
 * ids used to find them, where each index pairs an image, a text and a layout.
 */
package com.example.cxz.shadowpro.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cxz.shadowpro.R;

public class BottomTabsViewItem {

    public static BottomTabsViewItem instance;

    /**
     * Must stay declared above the arrays, because field initialisers run in order and the arrays
     * would otherwise be sized 0.
     */
    public int viewNum = 3;
    public ImageView[] images = new ImageView[viewNum];
    public TextView[] texts = new TextView[viewNum];
    public LinearLayout[] linears = new LinearLayout[viewNum];

    public int[] images_id = {R.id.first_image, R.id.second_image, R.id.third_image};
    public int[] linears_id = {R.id.first_layout, R.id.second_layout, R.id.third_layout};
    public int[] tvs_id = {R.id.tv_first, R.id.tv_second, R.id.tv_third};

    public static BottomTabsViewItem getInstance() {
        if (instance == null) {
            instance = new BottomTabsViewItem();
        }
        return instance;
    }

}
