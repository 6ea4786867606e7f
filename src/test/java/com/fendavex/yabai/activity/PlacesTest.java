/*
 * Tests location features against a fixed GPS fix: the home tab's offer to switch from the saved
 * city to the located one, and the place picker reached from the show upload screen. setUp starts
 * the StandIn server, grants both location permissions and plants the last known GPS location
 * before any activity is built. The picker test runs the activity-result round trip by hand. It
 * takes the intent the upload screen asked to start, builds the picker from it, then feeds the
 * picker's result code and intent back to the upload screen. names reads the list rows after
 * idling the main looper.
 */
package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J16 (the home tab's located city) and J132 (tagging a show's location) through the map stand-in's place data. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Both fine and coarse permissions are granted, so the location lookup is not refused on
        // either permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        // This sets a last known fix rather than pushing live updates, so any lookup of the last
        // GPS location finds this one at once.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void homeTabOffersTheLocatedCityAndSwitchesToIt() throws Exception {
        // Saving a different city first is what makes the tip appear, and the title keeps showing
        // this saved city until the tip's button is pressed.
        LoginUtils.INSTANCE.saveCity("武汉市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tip = main.findViewById(R.id.tvLocTip);
        // Waits on both visibility and text, since the tip could turn visible before its text is
        // filled in.
        StandIn.await(() -> main.findViewById(R.id.lytLocTip).getVisibility() == View.VISIBLE && tip.getText().length() > 0);
        assertEquals("定位显示你在“深圳市”", tip.getText().toString());
        assertEquals("武汉市", ((TextView) main.findViewById(R.id.mTvLocation)).getText().toString());

        // The click is the step that switches: the title, the saved city and the saved address are
        // all checked after it.
        main.findViewById(R.id.tvLocBtn).performClick();
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.mTvLocation)).getText().toString());
        assertEquals("深圳市", LoginUtils.INSTANCE.getCity());
        assertEquals("广东省深圳市南山区科技园科苑路15号", LoginUtils.INSTANCE.getLocation().getAddress());
    }

    @Test
    public void aShowsLocationListsPlacesNearbyFindsByNameAndSaysWhenNoneMatch() throws Exception {
        // The places near the last saved location show first and give way to those near the fix.
        LoginUtils.INSTANCE.saveLocation(new com.prinoza.baselibrary.data.Location(114.41, 30.505, "光谷", "湖北省", "武汉市"));
        // The upload screen is built with a "path" extra naming a video file, as passed when it is
        // opened.
        ShowUploadActivity upload = Robolectric.buildActivity(ShowUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowUploadActivity.class).putExtra("path", "/tmp/show.mp4")).setup().get();
        upload.findViewById(R.id.mLytChooseLoc).performClick();
        // Robolectric does not start the picker itself, so the test builds it from the recorded
        // intent; the same intent later serves as the request in receiveResult.
        Intent choose = shadowOf(upload).getNextStartedActivityForResult().intent;
        ShowChooseLocationActivity screen = Robolectric.buildActivity(ShowChooseLocationActivity.class, choose).setup().get();
        // Waits until exactly three rows are laid out before reading and checking their names.
        StandIn.await(() -> names(screen).size() == 3);
        assertEquals("[南山口腔门诊部, 南山图书城, 科技园牙科诊所]", names(screen).toString());
        assertEquals("深圳市", ((TextView) screen.findViewById(R.id.mTvShowCity)).getText().toString());
        // A pull to refresh must end with the list back at three rows.
        Shop.pull(screen.findViewById(R.id.srLocView));
        StandIn.await(() -> names(screen).size() == 3);

        search(screen, "火锅");
        // A keyword with no match both empties the list and shows the 未找到结果 toast.
        StandIn.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, names(screen).size());

        search(screen, "牙科");
        StandIn.await(() -> names(screen).size() == 1);
        assertEquals("[科技园牙科诊所]", names(screen).toString());
        ((RecyclerView) screen.findViewById(R.id.rv_view)).getChildAt(0).performClick();
        // Passes the picker's result code and data back to the upload screen by hand, keyed by the
        // original request intent.
        shadowOf(upload).receiveResult(choose, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("科技园牙科诊所", ((TextView) upload.findViewById(R.id.mTvLocation)).getText().toString());
    }

    /**
     * Typing alone does not search; the click on mTvSearch triggers it.
     */
    private static void search(ShowChooseLocationActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.mEtDesc)).setText(keyword);
        screen.findViewById(R.id.mTvSearch).performClick();
    }

    /** The place names that the list shows, top to bottom. */
    private static List<String> names(ShowChooseLocationActivity screen) {
        // Idles the main looper first, so pending adapter updates are laid out before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_view);
        // Only laid-out children are read, so rows scrolled off screen would not be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mTvLocationName)).getText().toString());
        }
        return names;
    }
}
