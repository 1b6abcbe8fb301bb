/*
 * Builds MainActivity under Robolectric with native graphics on a 360x640dp xhdpi screen and waits
 * until the bottom tab bar and the live list both have children. It then prints every visible text
 * in the window's view tree and renders the decor view into target/start.png.
 */
package com.dortaria.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortaria.app.ui.maintab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): the server stand-in, MainActivity, its texts and target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup tabs = activity.findViewById(R.id.main_bottom_tab_ly);
        final RecyclerView list = activity.findViewById(R.id.fragment_live_tv_list_view);
        // Both counts must be non-zero so the print and the screenshot come after the tabs and the
        // first list rows are laid out. waitFor idles the main looper between checks and gives up
        // after ten seconds.
        TestSupport.waitFor(() -> tabs.getChildCount() > 0 && list.getChildCount() > 0);
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // At xhdpi a dp is 2 px, so a decor filling the 360x640dp screen gives a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory, and FileOutputStream throws if the
        // target directory does not exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png");
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view, or one never given a width, is skipped along with its whole
        // subtree, so only on-screen texts print.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
