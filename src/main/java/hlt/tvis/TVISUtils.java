package hlt.tvis;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

public class TVISUtils {

    /**
     * Shows a toast on the activity's UI thread, so it can be called from any thread.
     */
    public static void showMessage(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The distance with two decimals, as shown before its unit.
     */
    public static String formatDistance(double distance) {
        return String.format(Locale.US, "%.2f", distance);
    }

    /**
     * Downloads an image. It blocks, so callers run it off the main thread.
     */
    public static Drawable drawableFromUrl(String url) throws IOException {
        InputStream stream = new URL(url).openStream();
        try {
            return Drawable.createFromStream(stream, url);
        } finally {
            stream.close();
        }
    }

    /**
     * Like drawableFromUrl, but gives null when the image cannot be had.
     */
    public static Drawable loadDrawable(String url) {
        try {
            return drawableFromUrl(url);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
