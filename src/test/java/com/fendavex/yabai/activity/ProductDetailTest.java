package com.fendavex.yabai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J43-J53: the goods page (id 585, the brush heads) and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        Shop.login();
    }

    @After
    public void tearDown() {
        Shop.logout();
    }

    private ProductDetailActivity open585() throws Exception {
        ProductDetailActivity a = Shop.open(ProductDetailActivity.class, "id", 585);
        StandIn.await(() -> a.getGoodDetail() != null);
        return a;
    }

    @Test
    public void j43TheGoodsPageShowsThePricesAndPlaysItsVideoBanner() throws Exception {
        ProductDetailActivity a = open585();
        assertEquals("牙百声波牙刷替换刷头（4支装）", ((TextView) a.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("79.00", ((TextView) a.findViewById(R.id.tvGoodsPrice)).getText().toString());
        assertEquals("已减¥20.00", ((TextView) a.findViewById(R.id.tvGoodsPriceSub)).getText().toString());
        assertEquals("1/3", ((TextView) a.findViewById(R.id.tvIndex)).getText().toString());
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.getChildAt(0).performClick();
        assertNotNull(findVideo(pager.getChildAt(0)));
    }

    private static VideoView<?> findVideo(View v) {
        if (v instanceof VideoView) return (VideoView<?>) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                VideoView<?> f = findVideo(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void j50TheSharePosterCopiesItsLinkAndSavesItsPicture() throws Exception {
        ProductDetailActivity a = open585();
        a.findViewById(R.id.ivShare).performClick();
        Shop.idle(200);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tvUrl).performClick();
        Shop.toast("已复制到粘贴板");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("goods/585"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.ivShare).performClick();
        Shop.idle(200);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View ll = popup.getContentView().findViewById(R.id.llView);
        popup.getContentView().findViewById(R.id.tvPic).performClick();
        Shop.toast("成功保存到相册");
    }
}
