/*
 * Inflates every layout listed in R.layout inside a Robolectric activity themed with AppTheme,
 * recording each failure instead of stopping, then fails once at the end with the whole list.
 * rootTag reads a layout's XML to find its root tag, which decides how that layout is inflated.
 */
package com.velleno.hiai.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velleno.hiai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates: each view it names exists and takes its attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        // Reflection over R.layout's public fields; each is a static int, hence getInt(null).
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            try {
                // A <merge> layout only inflates into its parent.
                boolean merge = "merge".equals(rootTag(activity, id));
                // attachToRoot is true only for merge layouts, because a merge root with nothing
                // to attach to throws InflateException.
                inflater.inflate(id, new FrameLayout(activity), merge);
            } catch (Exception | Error e) {
                // Inflation wraps the real failure, so the deepest cause is the one reported.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String rootTag(Activity activity, int id) throws Exception {
        try (XmlResourceParser parser = activity.getResources().getLayout(id)) {
            while (parser.next() != XmlPullParser.START_TAG) {
                // skip to the root element
            }
            return parser.getName();
        }
    }
}
