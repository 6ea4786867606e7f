// Plain stand-in for the Baidu map SDK (a cloud map service that can't run here): lets the app's code run.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchHandler;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

/** Place search in the stand-in's place data (Places): "not found" when no place matches. */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {}

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Returns true (the search was accepted); the answer comes to the listener on the main thread. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final List<PoiInfo> found = Places.near(option.location, option.radius, option.keyword, option.pageNum, option.pageCapacity);
        SearchHandler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult(found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR);
                result.getAllPoi().addAll(found);
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
