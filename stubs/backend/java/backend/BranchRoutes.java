package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in: the signed-in seller's branches (listed newest first, paged, by
 * city and active state; created, edited, activated and deactivated) and the products of one
 * branch (a product is in a branch while its branchs[] holds an entry {branch, count, is_active}
 * for it; adding one starts its stock at 0). A branch document: name, seller, category (category
 * ids), phoneNumber, address, state, city, location {type "Point", coordinates [lng, lat]},
 * is_active, isDeleted.
 */
final class BranchRoutes {
    private BranchRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/branchs/v1/get-by-seller", r -> {
            String seller = r.requireSeller().getString("_id");
            String city = r.query("city");
            String active = r.query("is_active");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject branch : store.filter("branchs", x -> x.optString("seller").equals(seller)
                    && !x.optBoolean("isDeleted") && (city == null || city.equals(x.optString("city")))
                    && (active == null || Boolean.parseBoolean(active) == x.optBoolean("is_active", true)))) {
                out.add(((JSONObject) CatalogRoutes.branch(store, branch.getString("_id")))
                        .put("product", products(store, branch.getString("_id")).size()));
            }
            out.sort(Comparator.comparing((JSONObject x) -> x.optString("createdAt")).reversed());
            return Backend.ok(Store.page(out, r));
        });
        b.on("POST", "api/branchs/v1/create", r -> {
            JSONObject seller = r.requireSeller();
            JSONObject branch = fields(store, r, new JSONObject().put("seller", seller.get("_id"))
                    .put("category", new JSONArray()).put("is_active", true).put("isDeleted", false));
            store.insert("branchs", branch);
            return Backend.ok("شعبه با موفقیت ایجاد شد", CatalogRoutes.branch(store, branch.getString("_id")));
        });
        b.on("PATCH", "api/branchs/v1/edit", r -> {
            JSONObject branch = own(store, r, r.required("branchId"));
            fields(store, r, branch).put("updatedAt", Store.iso(new Date()));
            return Backend.ok("شعبه با موفقیت ویرایش شد", CatalogRoutes.branch(store, branch.getString("_id")));
        });
        b.on("PATCH", "api/branchs/v1/branch-activate-by-seller", r ->
                Backend.ok("شعبه فعال شد", Store.copy(own(store, r, r.required("branchId")).put("is_active", true))));
        b.on("PATCH", "api/branchs/v1/branch-deactivate-by-seller", r ->
                Backend.ok("شعبه غیرفعال شد", Store.copy(own(store, r, r.required("branchId")).put("is_active", false))));
        b.on("GET", "api/product/v1/branch-products/{id}", r -> {
            String branch = own(store, r, r.var("id")).getString("_id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : products(store, branch)) {
                out.add(CatalogRoutes.product(store, p).put("price", p.optInt("originalPrice")));
            }
            return Backend.ok(Store.page(out, r));
        });
        b.on("POST", "api/product/v1/add-branchToProduct-seller", r -> {
            String branch = own(store, r, r.required("branchId")).getString("_id");
            JSONObject product = ownProduct(store, r);
            if (entry(product, branch) >= 0) throw new Backend.Failure(400, "این محصول قبلا به این شعبه اضافه شده است");
            product.getJSONArray("branchs").put(new JSONObject().put("branch", branch).put("count", 0).put("is_active", true));
            return Backend.ok("محصول به شعبه اضافه شد", CatalogRoutes.product(store, product));
        });
        b.on("PATCH", "api/product/v1/remove-branchFromProduct-seller", r -> {
            String branch = own(store, r, r.required("branchId")).getString("_id");
            JSONObject product = ownProduct(store, r);
            int i = entry(product, branch);
            if (i < 0) throw new Backend.Failure(404, "این محصول در این شعبه نیست");
            product.getJSONArray("branchs").remove(i);
            return Backend.ok("محصول از شعبه حذف شد", CatalogRoutes.product(store, product));
        });
    }

    /**
     * One branch as its management screen reads it: the branch (state, city, seller and its
     * categories {_id, name} filled in), its product count, its invoices and the total of its
     * accepted and completed ones.
     */
    static JSONObject details(Store store, String id) throws Exception {
        JSONObject branch = (JSONObject) CatalogRoutes.branch(store, id);
        JSONArray categories = new JSONArray();
        JSONArray ids = branch.optJSONArray("category");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject c = store.get("categories", ids.getString(i));
            if (c != null) categories.put(new JSONObject().put("_id", c.get("_id")).put("name", c.optString("name")));
        }
        long total = 0;
        List<JSONObject> invoices = store.filter("invoices", x -> x.optString("branch").equals(id));
        for (JSONObject invoice : invoices) {
            String status = invoice.optString("status");
            if (status.equals("accepted") || status.equals("complete")) total += invoice.optLong("totalAmount");
        }
        return new JSONObject().put("branch", branch.put("category", categories))
                .put("product", products(store, id).size()).put("totalinvoice", invoices.size())
                .put("TotalAmount", new JSONObject().put("totalAmount", total));
    }

    /** The live products that have an entry for this branch. */
    static List<JSONObject> products(Store store, String branch) {
        return store.filter("products", p -> !p.optBoolean("isDeleted") && entry(p, branch) >= 0);
    }

    /** The index of the product's branchs[] entry for this branch, or -1. */
    static int entry(JSONObject product, String branch) {
        JSONArray branchs = product.optJSONArray("branchs");
        for (int i = 0; branchs != null && i < branchs.length(); i++) {
            if (branchs.optJSONObject(i).optString("branch").equals(branch)) return i;
        }
        return -1;
    }

    /** The live branch with this id, which must be the signed-in seller's. */
    private static JSONObject own(Store store, Backend.Request r, String id) {
        String seller = r.requireSeller().optString("_id");
        JSONObject branch = store.get("branchs", id);
        if (branch == null || branch.optBoolean("isDeleted")) throw new Backend.Failure(404, "شعبه پیدا نشد");
        if (!branch.optString("seller").equals(seller)) throw new Backend.Failure(403, "این شعبه متعلق به شما نیست");
        return branch;
    }

    /** The live product named by the body's productId, which must be the signed-in seller's. */
    private static JSONObject ownProduct(Store store, Backend.Request r) {
        JSONObject product = ProductRoutes.live(store, r.required("productId"));
        if (!product.optString("seller").equals(r.requireSeller().optString("_id"))) {
            throw new Backend.Failure(403, "این محصول متعلق به شما نیست");
        }
        return product;
    }

    /** Puts the request's name, phone, address, state, city and point on the branch. */
    private static JSONObject fields(Store store, Backend.Request r, JSONObject branch) throws Exception {
        String phone = r.required("phoneNumber");
        if (!phone.matches("\\d{11}")) throw new Backend.Failure(400, "شماره تلفن باید ۱۱ رقم باشد");
        String state = store.require("states", r.required("state"), "استان پیدا نشد").getString("_id");
        JSONObject city = store.require("cities", r.required("city"), "شهر پیدا نشد");
        if (!city.optString("state").equals(state)) throw new Backend.Failure(400, "شهر در این استان نیست");
        double lat = r.body().optDouble("lat", 0);
        double lng = r.body().optDouble("long", 0);
        if (lat == 0 || lng == 0) throw new Backend.Failure(400, "موقعیت مکانی شعبه الزامی است");
        return branch.put("name", r.required("name")).put("phoneNumber", phone).put("address", r.required("address"))
                .put("state", state).put("city", city.get("_id"))
                .put("location", new JSONObject().put("type", "Point").put("coordinates", new JSONArray().put(lng).put(lat)));
    }
}
