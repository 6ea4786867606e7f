/*
 * Checks, under Robolectric's native graphics mode, that the guide screen and the ad screen each
 * end up drawing a visible picture on their first page. The test starts the StandIn server, builds
 * each activity through its whole lifecycle and hands it to showsPicture. showsPicture repeatedly
 * idles the main looper, renders the first page's image view into an offscreen bitmap and reports
 * whether the centre pixel has any alpha.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The app's picture loaders draw under the host: Fresco from the app's resources, Glide from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    @Test
    public void theGuidePageAndTheServedAdDrawTheirPictures() throws Exception {
        // The server is started before either screen is built, so any picture a screen fetches
        // from it gets an answer.
        StandIn.server();
        assertTrue("guide page", showsPicture(Robolectric.buildActivity(GuideActivity.class).setup().get()));
        assertTrue("ad", showsPicture(Robolectric.buildActivity(AdvActivity.class).setup().get()));
    }

    /** Lets the looper run and draws the first page as the window would, until its picture shows. */
    private static boolean showsPicture(Activity screen) throws InterruptedException {
        RecyclerView pages = screen.findViewById(R.id.mRecycler);
        // Gives up after 200 rounds. That is 10 s of looper time and about 4 s of real sleep in
        // all, and then it returns false.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Stays null until the RecyclerView has laid out a first child holding R.id.mIvGuide,
            // so both screens must use that id in their page layout.
            View page = pages.getChildCount() > 0 ? pages.getChildAt(0).findViewById(R.id.mIvGuide) : null;
            if (page != null && page.getWidth() > 0 && page.getHeight() > 0) {
                // The size check above matters here, because createBitmap rejects a zero width or
                // height.
                Bitmap frame = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.draw(new Canvas(frame));
                // Only the centre pixel is sampled, and any alpha above 0 counts as drawn, so a
                // view that is still transparent keeps the loop going.
                if (Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)) > 0) return true;
            }
            // Real sleep lets the loaders' background threads make progress, which idling the main
            // looper alone does not.
            Thread.sleep(20);
        }
        return false;
    }
}
