// Stand-in for the image-selector library's ImageLoader: how the picker shows one picture. Serializable
// because it travels inside the ImageConfig extra.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
