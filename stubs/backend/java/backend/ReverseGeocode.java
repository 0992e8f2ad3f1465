package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Neshan's reverse-geocoding web API ({@code GET v5/reverse?lat=&lng=}, a
 * third-party service not available here), served by the backend stand-in: it answers status "OK"
 * and formatted_address, the name of the seeded city nearest to the point with its state's name.
 */
final class ReverseGeocode {
    private ReverseGeocode() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "v5/reverse", r -> {
            double lat = Double.parseDouble(r.query("lat"));
            double lng = Double.parseDouble(r.query("lng"));
            JSONObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JSONObject city : store.all("cities")) {
                JSONArray c = city.getJSONObject("location").getJSONArray("coordinates");
                double d = CatalogRoutes.distance(lat, lng, c.getDouble(1), c.getDouble(0));
                if (d < best) {
                    best = d;
                    nearest = city;
                }
            }
            String state = store.get("states", nearest.optString("state")).optString("name");
            return Backend.Reply.json(200, new JSONObject().put("status", "OK")
                    .put("formatted_address", nearest.optString("name") + "، " + state));
        });
    }
}
