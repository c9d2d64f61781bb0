/*
 * Loads an image from a URL or path into an ImageView with Glide, either as a plain center-crop or
 * through a custom BitmapTransformation for a circle, rounded corners or blur. ShapeTransformation
 * paints the source through a BitmapShader onto a rounded rectangle, with a negative radius
 * meaning a centred circle. BlurTransformation shrinks the bitmap eightfold and runs a box blur
 * over its pixel array. Each getId encodes the transformation's parameters, so Glide caches
 * differently shaped results apart.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 用Glide显示网络或本地图片：原样、圆形、圆角、模糊
 */
public class ImageViewUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        // -1 selects circle mode; no CenterCrop runs first, because the transformation crops the
        // centred square itself.
        Glide.with(context).load(url).bitmapTransform(new ShapeTransformation(context, -1)).into(imageView);
    }

    /**
     * 圆角 4dp
     */
    public static void displayRoundedImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs first, so the rounded corners apply to the already fitted bitmap.
        Glide.with(context).load(url).bitmapTransform(new CenterCrop(context),
                new ShapeTransformation(context, DensityUtil.dip2px(context, 4))).into(imageView);
    }

    public static void displayBlurImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new CenterCrop(context),
                new BlurTransformation(context)).into(imageView);
    }

    /**
     * radius < 0：裁成居中的圆形；否则按该半径（px）画圆角
     */
    static class ShapeTransformation extends BitmapTransformation {
        private int radius;

        ShapeTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth(), h = toTransform.getHeight();
            int size = Math.min(w, h);
            // Circle mode outputs a square of the shorter side, while rounded mode keeps the
            // source size; outWidth and outHeight are not used.
            int outW = radius < 0 ? size : w, outH = radius < 0 ? size : h;
            // A pooled bitmap of the same size and config is reused when available; otherwise a
            // new one is created below.
            Bitmap result = pool.get(outW, outH, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (radius < 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                // A 200x100 source gives size 100 and shifts the shader by -50 in x, so the middle
                // 100x100 square lands in the output.
                matrix.setTranslate(-(w - size) / 2f, -(h - size) / 2f);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            Canvas canvas = new Canvas(result);
            // A corner radius of half the side turns the rounded rect into a circle, e.g. 50 for a
            // 100 px square.
            float r = radius < 0 ? size / 2f : radius;
            canvas.drawRoundRect(new RectF(0, 0, outW, outH), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Including the radius keeps the circle (-1) and each corner radius in separate cache
            // entries.
            return "ShapeTransformation" + radius;
        }
    }

    /**
     * 先缩小到1/8再做两遍盒式模糊
     */
    static class BlurTransformation extends BitmapTransformation {
        private static final int SAMPLING = 8, RADIUS = 4;

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // An 800x600 source becomes 100x75, and max(1, ...) keeps a source narrower than 8 px
            // from scaling to 0.
            int w = Math.max(1, toTransform.getWidth() / SAMPLING), h = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pix = new int[w * h];
            small.getPixels(pix, 0, w, 0, 0, w, h);
            for (int pass = 0; pass < 2; pass++) {
                // In the horizontal pass each row is a line of w points 1 apart, with rows w apart
                // in the array.
                pix = blur(pix, w, h, 1, w);   // 横向
                // In the vertical pass each column is a line of h points w apart, with columns 1
                // apart.
                pix = blur(pix, h, w, w, 1);   // 纵向
            }
            Bitmap result = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
            // createScaledBitmap can return the input itself when the size is unchanged, and the
            // input is not recycled here.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * 每条线（共lines条，线间距lineStep）上取前后RADIUS个点的平均，点间距step
         */
        private static int[] blur(int[] in, int len, int lines, int step, int lineStep) {
            int[] out = new int[in.length];
            for (int l = 0; l < lines; l++) {
                int base = l * lineStep;
                for (int i = 0; i < len; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the line ends, and n counts only the points summed,
                    // so point 0 averages 5 points while an interior point averages 9.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                        int c = in[base + k * step];
                        // The unsigned shift keeps alpha positive, so an opaque pixel gives 255
                        // rather than a negative number.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                    // Integer division truncates each channel's average.
                    out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return out;
        }

        @Override
        public String getId() {
            // The constants are joined as text, giving "BlurTransformation84".
            return "BlurTransformation" + SAMPLING + RADIUS;
        }
    }
}
