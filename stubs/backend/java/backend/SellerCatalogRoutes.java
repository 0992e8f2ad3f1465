package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: what the seller side lists of the catalog: the categories with
 * their specifications ({_id, en_name, fa_name}), and the signed-in seller's own products, paged,
 * optionally of one category (with its children), each with its price and its stock per branch.
 */
final class SellerCatalogRoutes {
    private SellerCatalogRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/category/get-all-seller", r -> {
            r.requireSeller();
            JSONArray out = new JSONArray();
            for (JSONObject c : CatalogRoutes.copies(store.all("categories"), store)) {
                JSONArray specs = new JSONArray();
                JSONArray named = c.optJSONArray("specifications");
                for (int i = 0; named != null && i < named.length(); i++) {
                    JSONObject spec = named.getJSONObject(i);
                    specs.put(new JSONObject().put("_id", spec.get("_id")).put("en_name", spec.get("_id"))
                            .put("fa_name", spec.optString("name")));
                }
                out.put(c.put("parent", c.optString("parent", null) == null ? JSONObject.NULL : c.get("parent"))
                        .put("specifications", specs));
            }
            return Backend.ok(out);
        });
        b.on("GET", "api/product/v1/get-all-by-seller", r -> {
            String seller = r.requireSeller().getString("_id");
            String category = r.query("categoryId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : store.filter("products", p -> !p.optBoolean("isDeleted")
                    && p.optString("seller").equals(seller)
                    && (category == null || CatalogRoutes.inCategory(store, p.optString("category"), category)))) {
                out.add(CatalogRoutes.product(store, p).put("price", p.optInt("originalPrice")));
            }
            return Backend.ok(Store.page(out, r));
        });
    }
}
