/*
 * Replacement for the app's store API, part of BackendServer: GET map/stores/list?offset=&longitude=&latitude=
 * answers the stores of stores.json within 50 km of the given point, nearest first (distance in metres,
 * great-circle), 20 from offset, in the envelope of MessageStateResultBean {"state":true,"msg":"","data":[...]}.
 */
package com.peldeto.g3.backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StoreRoutes {
    static final int PAGE = 20;
    static final int RADIUS = 50000;

    static class Store {
        String id, title, address;
        double latitude, longitude;
        boolean authorized;
        int distance;
    }

    static void register(BackendServer s) {
        List<Store> stores = BackendServer.load("stores.json", new TypeToken<List<Store>>() {}.getType());
        s.on("GET", "map/stores/list", r -> {
            int offset = Integer.parseInt(r.param("offset"));
            double lng = Double.parseDouble(r.param("longitude")), lat = Double.parseDouble(r.param("latitude"));
            List<Store> sorted = new ArrayList<>();
            for (Store st : stores) {
                st.distance = (int) Math.round(distance(lat, lng, st.latitude, st.longitude));
                if (st.distance <= RADIUS) sorted.add(st);
            }
            sorted.sort(Comparator.comparingInt(st -> st.distance));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("state", true);
            m.put("msg", "");
            m.put("data", sorted.subList(Math.min(offset, sorted.size()), Math.min(offset + PAGE, sorted.size())));
            return m;
        });
    }

    /** Haversine distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
