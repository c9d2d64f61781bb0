/*
 * Base for screen tests on top of TestBackend: it builds activities from the intents the app
 * creates, clicks views, scrolls lists, presses dialog buttons, taps text links, reads toasts,
 * writes picked pictures and counts adapter notices. Most helpers idle the main looper after
 * acting, so posted work such as click handling, layout and callbacks has run before a test reads
 * views. intentOf, next, started and pick read Robolectric's record of activities started from an
 * activity. getNextStartedActivity removes the intent it returns, so each started intent can be
 * read only once.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Drives the screens the way a user and the framework do: the intents the app builds, list scrolls,
 * dialog buttons, text links, toasts and picked pictures.
 */
public abstract class ScreenTest extends TestBackend {

    /** The intent the app's own code starts from a plain host screen. */
    protected static Intent intentOf(Consumer<Activity> start) {
        // A bare Activity is enough as host because only the intent it is asked to start matters;
        // if nothing is started, null is returned.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that the activity started last, checking that it is the expected one. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Taking the intent consumes it; if nothing was started this throws NullPointerException
        // at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** The intent the screen started last (the app's own), failing when there is none. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Gives a readable failure in place of a later NullPointerException when nothing was
        // started.
        assertTrue("nothing started", intent != null);
        return intent;
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The user taps the field and types. */
    protected static void type(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        // Focus is requested and also set on the shadow, so code that reads the activity's current
        // focus sees this field.
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and lets the click finish (ButterKnife re-enables clicks on the main looper). */
    protected static void click(View view) {
        view.performClick();
        // Runs everything already queued on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its last row and lets the scroll come to rest. */
    protected static void scrollToEnd(RecyclerView list) {
        // Targets the last adapter position; an empty adapter gives -1.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Forty steps of 50 ms move the clock 2 seconds, letting the smooth scroll animate and any
        // load triggered at the end fire.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        settle();
    }

    /** The view of a list row, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling first makes a holder exist for the position; a row that still is not laid out
        // gives null and a NullPointerException here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the alert dialog shown last. */
    protected static void press(int which) {
        // Fails with NullPointerException when no alert dialog has been shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pressOk() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the text link (ClickableSpan) that covers the given part of a TextView's text. */
    protected static void tapLink(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        // Taps the span at the first character of the first occurrence of part. If part is absent,
        // at is -1 and the [0] lookup throws when no span covers it.
        int at = text.toString().indexOf(part);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a real PNG picture of one colour to a temp folder, as the camera or gallery would hold it. */
    protected static String png(int color) throws Exception {
        // A 64 by 48 picture filled with one colour, so any decoded pixel can be compared against
        // it.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Whether a decoded (JPEG) pixel has the colour of the picture written, within rounding. */
    protected static boolean sameColour(int written, int pixel) {
        // Alpha is ignored, and each channel may differ by up to 7: red 255 against 250 passes,
        // against 247 fails.
        return Math.abs(Color.red(written) - Color.red(pixel)) < 8 && Math.abs(Color.green(written) - Color.green(pixel)) < 8
                && Math.abs(Color.blue(written) - Color.blue(pixel)) < 8;
    }

    /**
     * Counts an adapter's rows from its notifications, as its RecyclerView does, failing on a
     * notice outside the rows it has.
     */
    protected static class Rows extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<?> adapter;
        /**
         * The row count this observer believes the RecyclerView holds, kept only from notices.
         */
        private int count;

        protected Rows(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            // Counting starts from the adapter's current size; notices sent before registration
            // are never seen.
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            // A full change resyncs with the adapter and cannot fail.
            count = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int start, int n) {
            // An insert may start anywhere from 0 up to the count, where count itself means
            // appending; with 11 rows, inserting at 11 passes and at 12 fails.
            assertTrue("inserted at " + start + " of " + count, start <= count);
            count += n;
        }

        @Override
        public void onItemRangeRemoved(int start, int n) {
            // A removal must lie within the known rows; with 12 rows, removing 2 from position 11
            // fails because 13 is more than 12.
            assertTrue("removed " + start + "+" + n + " of " + count, start + n <= count);
            count -= n;
        }

        /** The rows told match the adapter's own count. */
        protected void check() {
            assertEquals(adapter.getItemCount(), count);
        }
    }

    /** Hands the picked paths back to the screen the way the picker returns them (request 1002). */
    protected static void pick(Activity activity, String... paths) {
        // Takes the last intent started for a result, which must go to the image selector; a
        // missing one throws NullPointerException.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.yancy.imageselector.ImageSelectorActivity", picker.getComponent().getClassName());
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(p);
        }
        // receiveResult answers with the request code recorded for that started intent, and the
        // paths go back in the order given under "select_result".
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", list));
    }
}
