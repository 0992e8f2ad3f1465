package backend;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: each buyer's favourite products, kept as favorites {user, product}.
 */
final class FavoriteRoutes {
    private FavoriteRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/favorite/v1/check-product/{id}", r ->
                Backend.ok(find(store, r.requireUser(), r.var("id")) != null));
        b.on("POST", "api/favorite/v1/add", r -> {
            JSONObject user = r.requireUser();
            JSONObject product = ProductRoutes.live(store, r.required("productId"));
            if (find(store, user, product.optString("_id")) != null) {
                throw new Backend.Failure(400, "این محصول در علاقه‌مندی‌ها هست");
            }
            JSONObject favorite = store.insert("favorites", new JSONObject().put("user", user.get("_id"))
                    .put("product", product.get("_id")));
            return Backend.ok("به علاقه‌مندی‌ها اضافه شد", favorite);
        });
        b.on("DELETE", "api/favorite/v1/remove-by-productid", r -> {
            JSONObject favorite = find(store, r.requireUser(), r.required("id"));
            if (favorite == null) throw new Backend.Failure(404, "این محصول در علاقه‌مندی‌ها نیست");
            store.remove("favorites", favorite.optString("_id"));
            return Backend.ok("از علاقه‌مندی‌ها حذف شد", null);
        });
        // sort: newest (the last added first), cheapest or most_expensive (by the price paid).
        b.on("GET", "api/favorite/v1/by-user", r -> {
            String userId = r.requireUser().optString("_id");
            List<JSONObject> products = new ArrayList<>();
            for (JSONObject f : store.filter("favorites", f -> f.optString("user").equals(userId))) {
                JSONObject p = store.get("products", f.optString("product"));
                if (p != null && !p.optBoolean("isDeleted")) products.add(CatalogRoutes.product(store, p));
            }
            Comparator<JSONObject> byPrice = Comparator.comparingInt(p -> p.optInt("originalPriceWithDiscount"));
            String sort = String.valueOf(r.query("sort"));
            if (sort.equals("cheapest")) products.sort(byPrice);
            else if (sort.equals("most_expensive")) products.sort(byPrice.reversed());
            else Collections.reverse(products);
            return Backend.ok(Backend.array(products));
        });
    }

    static JSONObject find(Store store, JSONObject user, String productId) {
        return store.find("favorites", f -> f.optString("user").equals(user.optString("_id"))
                && f.optString("product").equals(productId));
    }
}
