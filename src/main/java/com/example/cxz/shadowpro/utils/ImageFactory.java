/*
 * Recompresses an image file as JPEG, lowering quality in steps of 10 from 100 until the result
 * fits within maxSize kilobytes or quality reaches 10. It then writes the result to outPath and,
 * if asked, deletes the source.
 */
package com.example.cxz.shadowpro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageFactory {

    /**
     * 把imgPath的图片按JPEG质量逐步压到不超过maxSize KB（质量最低10），写到outPath；needsDelete时删掉原图
     */
    public void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean needsDelete) throws IOException {
        // The whole image is decoded at full resolution; a null result means the file could not be
        // decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + imgPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Kilobytes use integer division, so 1023 bytes count as 0. With maxSize 200, a run of 350
        // KB, 240 KB and 190 KB stops at quality 80. At quality 10 the output is written even if
        // it is still larger.
        while (os.size() / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        try {
            fos.write(os.toByteArray());
        } finally {
            fos.close();
        }
        bitmap.recycle();
        if (needsDelete) {
            new File(imgPath).delete();
        }
    }
}
