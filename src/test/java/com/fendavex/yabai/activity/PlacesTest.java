package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** J16 (the home tab's located city) and J132 (a show's location) through the map stand-in's place data. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void homeTabOffersTheLocatedCityAndSwitchesToIt() throws Exception {
        LoginUtils.INSTANCE.saveCity("武汉市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tip = main.findViewById(R.id.tvLocTip);
        StandIn.await(() -> main.findViewById(R.id.lytLocTip).getVisibility() == View.VISIBLE && tip.getText().length() > 0);
        assertEquals("定位显示你在“深圳市”", tip.getText().toString());
        assertEquals("武汉市", ((TextView) main.findViewById(R.id.mTvLocation)).getText().toString());

        main.findViewById(R.id.tvLocBtn).performClick();
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.mTvLocation)).getText().toString());
        assertEquals("深圳市", LoginUtils.INSTANCE.getCity());
        assertEquals("广东省深圳市南山区科技园科苑路15号", LoginUtils.INSTANCE.getLocation().getAddress());
    }

    @Test
    public void chooseLocationListsPlacesNearbyFindsByNameAndSaysWhenNoneMatch() throws Exception {
        // The places near the last saved location show first and give way to those near the fix.
        LoginUtils.INSTANCE.saveLocation(new com.prinoza.baselibrary.data.Location(114.41, 30.505, "光谷", "湖北省", "武汉市"));
        ShowChooseLocationActivity screen = Robolectric.buildActivity(ShowChooseLocationActivity.class).setup().get();
        StandIn.await(() -> names(screen).size() == 3);
        assertEquals("[南山口腔门诊部, 南山图书城, 科技园牙科诊所]", names(screen).toString());
        assertEquals("深圳市", ((TextView) screen.findViewById(R.id.mTvShowCity)).getText().toString());

        search(screen, "火锅");
        StandIn.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, names(screen).size());

        search(screen, "牙科");
        StandIn.await(() -> names(screen).size() == 1);
        assertEquals("[科技园牙科诊所]", names(screen).toString());
        RecyclerView list = screen.findViewById(R.id.rv_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("科技园牙科诊所", shadowOf(screen).getResultIntent().getStringExtra("Loaction"));
    }

    private static void search(ShowChooseLocationActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.mEtDesc)).setText(keyword);
        screen.findViewById(R.id.mTvSearch).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(ShowChooseLocationActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_view);
        BaseQuickAdapter<PoiInfo, ?> adapter = (BaseQuickAdapter<PoiInfo, ?>) list.getAdapter();
        for (int i = 0; adapter.getItem(i) != null; i++) names.add(adapter.getItem(i).name);
        return names;
    }
}
