// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.List;

/**
 * A plain view standing where the map would be: each marker shows as its image (its text as the
 * view's word), placed by its latitude and longitude within the markers' span; tapping one calls
 * the map's marker click listener. Other touches go to the map's touch listener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {}

    public void showZoomControls(boolean show) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        map.clear();
    }

    void showMarkers(List<Overlay> overlays) {
        removeAllViews();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker)) continue;
            minLat = Math.min(minLat, ((Marker) o).position.latitude);
            maxLat = Math.max(maxLat, ((Marker) o).position.latitude);
            minLng = Math.min(minLng, ((Marker) o).position.longitude);
            maxLng = Math.max(maxLng, ((Marker) o).position.longitude);
        }
        for (Overlay o : overlays) {
            if (!(o instanceof Marker)) continue;
            final Marker marker = (Marker) o;
            ImageView pin = new ImageView(getContext());
            pin.setImageBitmap(marker.getIcon().bitmap);
            pin.setContentDescription(marker.getIcon().text);
            pin.setTag(new double[]{
                    maxLng > minLng ? (marker.position.longitude - minLng) / (maxLng - minLng) : 0.5,
                    maxLat > minLat ? (maxLat - marker.position.latitude) / (maxLat - minLat) : 0.5});
            pin.setOnClickListener(v -> {
                if (map.markerListener != null) map.markerListener.onMarkerClick(marker);
            });
            addView(pin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View pin = getChildAt(i);
            double[] at = (double[]) pin.getTag();
            int x = (int) (at[0] * Math.max(0, right - left - pin.getMeasuredWidth()));
            int y = (int) (at[1] * Math.max(0, bottom - top - pin.getMeasuredHeight()));
            pin.layout(x, y, x + pin.getMeasuredWidth(), y + pin.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        return true;
    }
}
