// Plain stand-in for the Baidu map SDK's place data (a cloud service that can't run here): the places of places.json beside this file.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The places that the searches and the location fix answer from. */
public final class Places {
    /** One place of the data file. */
    public static final class Place {
        public String name, address, province, city, district;
        public double latitude, longitude;
    }

    private static Place[] all;

    private Places() {}

    private static synchronized Place[] all() {
        if (all == null) {
            all = new Gson().fromJson(new InputStreamReader(Places.class.getResourceAsStream("places.json"),
                    StandardCharsets.UTF_8), Place[].class);
        }
        return all;
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = DistanceUtil.getDistance(new LatLng(latitude, longitude), new LatLng(p.latitude, p.longitude));
            if (d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** One page of the places within radius metres whose name holds the keyword (any when it is null), nearest first. */
    public static List<PoiInfo> near(LatLng center, int radius, String keyword, int pageNum, int pageSize) {
        List<PoiInfo> found = new ArrayList<>();
        for (Place p : all()) {
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.district + p.address;
            info.location = new LatLng(p.latitude, p.longitude);
            info.distance = (int) DistanceUtil.getDistance(center, info.location);
            if (info.distance <= radius && (keyword == null || p.name.contains(keyword))) found.add(info);
        }
        found.sort(Comparator.comparingInt(i -> i.distance));
        int from = Math.min(pageNum * pageSize, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + pageSize, found.size())));
    }
}
