package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: one product's page (the product, its similar products) and a
 * branch's details ({@link BranchRoutes#details}). A product's attributes are its specification
 * values named by its category's specifications, in the {en_name, fa_name, value} shape the app
 * reads and the seller side sends.
 */
final class ProductRoutes {
    private ProductRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/product/v1/get-single/{id}", r -> {
            JSONObject p = live(store, r.var("id"));
            JSONObject out = CatalogRoutes.product(store, p).put("attributes", attributes(store, p));
            // The price as the seller typed it; a seeded product has only its toman price.
            if (!out.has("price")) out.put("price", p.optInt("originalPrice"));
            return Backend.ok(new JSONArray().put(out));
        });
        b.on("GET", "api/product/v1/get-similar-products", r -> {
            JSONObject p = live(store, r.query("product"));
            String root = root(store, p.optString("category"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject other : store.filter("products", o -> !o.optBoolean("isDeleted")
                    && !o.optString("_id").equals(p.optString("_id")) && root.equals(root(store, o.optString("category"))))) {
                out.add(CatalogRoutes.product(store, other));
            }
            JSONObject page = Store.page(out, r);
            return Backend.ok(page.put("data", page.remove("docs")));
        });
        b.on("GET", "api/branchs/v1/get-by-id/{id}", r -> {
            JSONObject branch = store.get("branchs", r.var("id"));
            if (branch == null || branch.optBoolean("isDeleted")) throw new Backend.Failure(404, "شعبه پیدا نشد");
            return Backend.ok(BranchRoutes.details(store, branch.optString("_id")));
        });
    }

    /** The stored product, unless it is unknown or deleted. */
    static JSONObject live(Store store, String id) {
        JSONObject p = store.get("products", id);
        if (p == null || p.optBoolean("isDeleted")) throw new Backend.Failure(404, "محصول پیدا نشد");
        return p;
    }

    /** The id of the top-level category above this one (itself when it has no parent). */
    static String root(Store store, String categoryId) {
        String id = categoryId;
        for (JSONObject c = store.get("categories", id); c != null; c = store.get("categories", c.optString("parent", null))) {
            id = c.optString("_id");
        }
        return id;
    }

    /** The product's specification values with the names its category (or a parent) gives them. */
    static JSONArray attributes(Store store, JSONObject product) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray specs = product.optJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.length(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            String id = spec.optString("specification");
            String name = id;
            for (JSONObject c = store.get("categories", product.optString("category")); c != null;
                 c = store.get("categories", c.optString("parent", null))) {
                JSONArray named = c.optJSONArray("specifications");
                for (int j = 0; named != null && j < named.length(); j++) {
                    if (named.getJSONObject(j).optString("_id").equals(id)) name = named.getJSONObject(j).optString("name");
                }
            }
            out.put(new JSONObject().put("en_name", id).put("fa_name", name).put("value", spec.optString("value")));
        }
        return out;
    }
}
