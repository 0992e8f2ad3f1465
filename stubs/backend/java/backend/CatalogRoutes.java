/*
 * Listing handlers answer populated copies of stored documents, paged by Store.page. filtered
 * first keeps live products whose category or one of that category's ancestors matches, together
 * with the brand and model filters. It then, when radius, lat and lng are given, keeps products
 * whose nearest active holding branch lies within the radius and orders them by that distance,
 * using the haversine formula with an earth radius of 6371000 m. Then come bestseller, newest and
 * price sorts, in that order. List.sort is stable, so a later sort keeps the earlier order among
 * equal keys. is_exists is true when any active branch entry has a positive count.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: what buyers browse (banners, categories, products, offers,
 * policies), with paging, filters, sorts and distance for "nearest".
 */
final class CatalogRoutes {
    private CatalogRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/banner/v1/get-all", r -> Backend.ok(Backend.array(copies(store.all("banners"), store))));
        b.on("GET", "api/policy/v1/get-all-policy-by-user", r -> Backend.ok(Backend.array(store.all("policies"))));
        b.on("GET", "api/category/get-all-user", r -> Backend.ok(Backend.array(copies(store.all("categories"), store))));
        b.on("GET", "api/product/v1/get-all", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : filtered(store, r)) out.add(product(store, p));
            return Backend.ok(Store.page(out, r));
        });
        b.on("GET", "api/offers/v1/get-all", r -> {
            List<JSONObject> products = filtered(store, r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : products) {
                JSONObject offer = store.find("offers", o -> o.optString("product").equals(p.optString("_id")));
                if (offer != null) out.add(Store.copy(offer).put("product", product(store, p)));
            }
            return Backend.ok(Store.page(out, r));
        });
        b.on("GET", "api/brand/v1/get-all", r -> Backend.ok(whole(copies(store.all("brands"), store), r)));
        b.on("GET", "api/model/v1/get-all", r -> Backend.ok(whole(store.all("models"), r)));
        b.on("GET", "api/model/v1/getModel_byBrand", r -> {
            String brand = r.query("brandId");
            List<JSONObject> models = store.filter("models", m -> m.optString("brand").equals(brand));
            return Backend.ok("false".equals(r.query("is_paginate")) ? Backend.array(models) : Store.page(models, r));
        });
    }

    /** A page of the choices; a caller that names no limit gets them all on one page. */
    static JSONObject whole(List<JSONObject> docs, Backend.Request r) {
        if (r.query("limit") == null) r.query.put("limit", String.valueOf(docs.size()));
        return Store.page(docs, r);
    }

    /** Copies with their image id (if any) turned into {_id, path}. */
    static List<JSONObject> copies(List<JSONObject> docs, Store store) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject doc : docs) out.add(store.populate(Store.copy(doc), "image", "files"));
        return out;
    }

    /** The live products that pass the request's filters, in the requested order. */
    static List<JSONObject> filtered(Store store, Backend.Request r) throws Exception {
        String category = r.query("category");
        String brand = r.query("brand");
        String model = r.query("model");
        List<JSONObject> list = store.filter("products", p -> !p.optBoolean("isDeleted")
                && (category == null || inCategory(store, p.optString("category"), category))
                && (brand == null || brand.equals(p.optString("brand")))
                && (model == null || model.equals(p.optString("model"))));
        double radius = r.query("radiusMeters") == null ? 0 : Double.parseDouble(r.query("radiusMeters"));
        if (radius > 0 && r.query("lat") != null && r.query("lng") != null) {
            double lat = Double.parseDouble(r.query("lat"));
            double lng = Double.parseDouble(r.query("lng"));
            List<JSONObject> near = new ArrayList<>();
            for (JSONObject p : list) {
                if (nearestBranch(store, p, lat, lng) <= radius) near.add(p);
            }
            near.sort(Comparator.comparingDouble(p -> nearestBranch(store, p, lat, lng)));
            list = near;
        }
        if ("true".equals(r.query("bestseller"))) {
            list.removeIf(p -> p.optInt("sold") <= 0);
            list.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("sold")).reversed());
        }
        if ("newest".equals(r.query("sort"))) {
            list.sort(Comparator.comparing((JSONObject p) -> p.optString("createdAt")).reversed());
        }
        String price = r.query("price");
        if (price != null) {
            Comparator<JSONObject> byPrice = Comparator.comparingInt(p -> p.optInt("originalPriceWithDiscount"));
            list.sort("desc".equals(price) ? byPrice.reversed() : byPrice);
        }
        return list;
    }

    /** Whether the product's category is the wanted one or one of its children. */
    static boolean inCategory(Store store, String categoryId, String wanted) {
        for (JSONObject c = store.get("categories", categoryId); c != null; c = store.get("categories", c.optString("parent", null))) {
            if (c.optString("_id").equals(wanted)) return true;
        }
        return false;
    }

    /** Metres from the point to the nearest active branch that holds the product. */
    static double nearestBranch(Store store, JSONObject product, double lat, double lng) {
        double best = Double.MAX_VALUE;
        JSONArray branchs = product.optJSONArray("branchs");
        for (int i = 0; branchs != null && i < branchs.length(); i++) {
            JSONObject entry = branchs.optJSONObject(i);
            JSONObject branch = store.get("branchs", entry.optString("branch"));
            if (branch == null || !entry.optBoolean("is_active", true) || !branch.optBoolean("is_active", true)) continue;
            JSONArray c = branch.optJSONObject("location").optJSONArray("coordinates");
            best = Math.min(best, distance(lat, lng, c.optDouble(1), c.optDouble(0)));
        }
        return best;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A product as buyers see it: brand, model, category and each branch filled in. */
    static JSONObject product(Store store, JSONObject stored) throws Exception {
        JSONObject p = Store.copy(stored);
        store.populate(p, "brand", "brands");
        store.populate(p, "model", "models");
        store.populate(p, "category", "categories");
        boolean exists = false;
        JSONArray branchs = p.optJSONArray("branchs");
        for (int i = 0; branchs != null && i < branchs.length(); i++) {
            JSONObject entry = branchs.getJSONObject(i);
            entry.put("branch", branch(store, entry.optString("branch")));
            exists |= entry.optBoolean("is_active", true) && entry.optInt("count") > 0;
        }
        return p.put("is_exists", exists);
    }

    /** A branch with its state, city and seller (with the seller's user names) filled in. */
    static Object branch(Store store, String id) throws Exception {
        JSONObject branch = store.ref("branchs", id);
        if (branch == null) return JSONObject.NULL;
        store.populate(branch, "state", "states");
        store.populate(branch, "city", "cities");
        JSONObject seller = store.ref("sellers", branch.optString("seller"));
        if (seller != null) {
            JSONObject user = store.get("users", seller.optString("user"));
            seller = new JSONObject().put("_id", seller.get("_id")).put("user", new JSONObject()
                    .put("_id", user.get("_id")).put("firstName", user.optString("firstName"))
                    .put("lastName", user.optString("lastName")));
        }
        return branch.put("seller", seller == null ? JSONObject.NULL : seller);
    }
}
