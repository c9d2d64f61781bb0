// Stand-in for the image-selector library's ImageSelector: opens the picker for a result (request 1002).
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra("config", config), 1002);
    }
}
