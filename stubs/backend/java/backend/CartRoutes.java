/*
 * Each user has one stored cart, found by user id and created with an empty Products array on
 * first use, and its lines are keyed by product and branch together. add and update-count pass the
 * new total to checkStock. It answers 404 for a missing or deleted product and 400 when the branch
 * entry is absent or inactive. When the count exceeds the stock it answers 400, with that stock in
 * the field value. add counts at least one more, so 2 in the cart plus a body count of 0 gives 3.
 * my-carts answers an array with one populated copy, or an empty array when the cart has no lines.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: each buyer's cart, one line per product and branch, checked
 * against the branch's stock. A line's totals are count times the unit prices.
 */
final class CartRoutes {
    private CartRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/cart/v1/is-in-cart", r -> {
            JSONObject line = line(cart(store, r.requireUser()), r.query("product"), r.query("branch"));
            return Backend.ok(new JSONObject().put("count", line == null ? 0 : line.optInt("count")));
        });
        b.on("POST", "api/cart/v1/add", r -> {
            JSONObject cart = cart(store, r.requireUser());
            String productId = r.required("productId");
            String branchId = r.required("branchId");
            JSONObject line = line(cart, productId, branchId);
            int count = (line == null ? 0 : line.optInt("count")) + Math.max(1, r.body().optInt("count", 1));
            JSONObject product = checkStock(store, productId, branchId, count);
            if (line == null) {
                line = new JSONObject().put("_id", store.newId()).put("product", productId)
                        .put("branch", branchId).put("seller", product.optString("seller"));
                cart.getJSONArray("Products").put(line);
            }
            line.put("count", count);
            return Backend.ok("محصول به سبد خرید اضافه شد", new JSONObject().put("count", count));
        });
        b.on("PUT", "api/cart/v1/update-count", r -> {
            JSONObject cart = cart(store, r.requireUser());
            String productId = r.required("productId");
            String branchId = r.required("branchId");
            JSONObject line = line(cart, productId, branchId);
            if (line == null) throw new Backend.Failure(404, "این محصول در سبد خرید نیست");
            int count = r.body().optInt("count", 0);
            if (count < 1) throw new Backend.Failure(400, "تعداد باید حداقل یک باشد");
            JSONObject product = checkStock(store, productId, branchId, count);
            line.put("count", count);
            return Backend.ok(new JSONObject().put("count", count)
                    .put("totalItemPrice", count * product.optInt("originalPriceWithDiscount")));
        });
        b.on("DELETE", "api/cart/v1/delete-product-cart", r -> {
            JSONObject cart = cart(store, r.requireUser());
            JSONObject line = line(cart, r.required("productId"), r.required("branchId"));
            if (line == null) throw new Backend.Failure(404, "این محصول در سبد خرید نیست");
            JSONArray lines = cart.getJSONArray("Products");
            for (int i = 0; i < lines.length(); i++) {
                if (lines.getJSONObject(i) == line) lines.remove(i);
            }
            return Backend.ok("محصول از سبد خرید حذف شد", null);
        });
        b.on("GET", "api/cart/v1/my-carts", r -> {
            JSONObject cart = cart(store, r.requireUser());
            JSONArray carts = new JSONArray();
            if (cart.getJSONArray("Products").length() > 0) carts.put(present(store, cart));
            return Backend.ok(carts);
        });
    }

    /** The user's stored cart, made on first use. */
    static JSONObject cart(Store store, JSONObject user) throws Exception {
        JSONObject cart = store.find("carts", c -> c.optString("user").equals(user.optString("_id")));
        if (cart == null) {
            cart = store.insert("carts", new JSONObject().put("user", user.get("_id")).put("Products", new JSONArray()));
        }
        return cart;
    }

    static JSONObject line(JSONObject cart, String productId, String branchId) throws Exception {
        JSONArray lines = cart.getJSONArray("Products");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if (line.optString("product").equals(productId) && line.optString("branch").equals(branchId)) return line;
        }
        return null;
    }

    /** The product, when the branch holds it, active, with at least count in stock. */
    static JSONObject checkStock(Store store, String productId, String branchId, int count) throws Exception {
        JSONObject product = store.get("products", productId);
        if (product == null || product.optBoolean("isDeleted")) throw new Backend.Failure(404, "محصول پیدا نشد");
        JSONArray branchs = product.optJSONArray("branchs");
        for (int i = 0; branchs != null && i < branchs.length(); i++) {
            JSONObject entry = branchs.getJSONObject(i);
            if (!entry.optString("branch").equals(branchId)) continue;
            if (!entry.optBoolean("is_active", true)) break;
            int stock = entry.optInt("count");
            if (count > stock) {
                JSONObject body = new JSONObject().put("status", 400).put("success", false)
                        .put("message", "موجودی این شعبه کافی نیست").put("field", stock);
                throw new Backend.Failure(400, body);
            }
            return product;
        }
        throw new Backend.Failure(400, "این محصول در این شعبه موجود نیست");
    }

    /** The cart as my-carts answers it: each line with its branch, product and totals. */
    static JSONObject present(Store store, JSONObject cart) throws Exception {
        JSONObject out = Store.copy(cart);
        JSONArray lines = out.getJSONArray("Products");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject product = store.get("products", line.optString("product"));
            JSONObject branch = store.get("branchs", line.optString("branch"));
            int count = line.optInt("count");
            line.remove("product");
            line.put("branch", new JSONObject().put("_id", branch.get("_id")).put("name", branch.optString("name")))
                    .put("Product", CatalogRoutes.product(store, product))
                    .put("totalItemPrice", count * product.optInt("originalPrice"))
                    .put("totalItemPriceWithDiscount", count * product.optInt("originalPriceWithDiscount"));
        }
        return out;
    }
}
