package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/**
 * Part of the backend stand-in: the signed-in seller adds, edits and deletes their own products,
 * and the price tools of the product form. A product keeps the price as the seller typed it
 * ({@code price}, {@code currency} "IRT", "USD" or "EUR") and, for buyers, its toman price at the
 * seeded rate ({@code originalPrice}) and after its discount ({@code originalPriceWithDiscount}).
 * The attributes the seller sends ({en_name, fa_name, value}) are stored as the product's
 * specifications ({specification: en_name, value}), which get-single names back. Deleting marks
 * the product deleted, as every list skips those.
 */
final class SellerProductRoutes {
    private SellerProductRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("POST", "api/product/v1/create-seller", r -> {
            JSONObject seller = r.requireSeller();
            JSONObject product = new JSONObject().put("seller", seller.get("_id")).put("branchs", new JSONArray())
                    .put("sold", 0).put("isDeleted", false);
            fill(store, product, r.body());
            store.insert("products", product);
            return Backend.ok("محصول با موفقیت افزوده شد", CatalogRoutes.product(store, product));
        });
        b.on("PATCH", "api/product/v1/update-seller", r -> {
            JSONObject product = own(store, r, r.required("productId"));
            fill(store, product, r.body());
            product.put("updatedAt", Store.iso(new Date()));
            return Backend.ok("محصول با موفقیت ویرایش شد", CatalogRoutes.product(store, product));
        });
        b.on("DELETE", "api/product/v1/delete-seller", r -> {
            own(store, r, r.required("id")).put("isDeleted", true).put("updatedAt", Store.iso(new Date()));
            return Backend.ok("محصول حذف شد", null);
        });
        b.on("POST", "api/currency/v1/check-original-price", r -> {
            String currency = r.required("currency");
            return Backend.ok(new JSONObject().put("currency", currency)
                    .put("converted_price", Math.round(price(r.body()) * rate(store, currency))));
        });
        b.on("POST", "api/currency/v1/check_priceWithDiscount", r -> {
            r.requireSeller();
            return Backend.ok(Math.round(price(r.body()) * (100 - discount(r.body())) / 100));
        });
    }

    /** The signed-in seller's live product with this id. */
    static JSONObject own(Store store, Backend.Request r, String id) {
        String seller = r.requireSeller().optString("_id");
        JSONObject product = ProductRoutes.live(store, id);
        if (!product.optString("seller").equals(seller)) throw new Backend.Failure(403, "این محصول متعلق به شما نیست");
        return product;
    }

    /** Sets the product from the form's fields; a brand, model, image or attribute left out is cleared. */
    static void fill(Store store, JSONObject product, JSONObject body) throws Exception {
        String name = body.optString("name").trim();
        String serial = body.optString("sarial_nambar").trim();
        if (name.isEmpty()) throw new Backend.Failure(400, "نام محصول الزامی است");
        if (serial.isEmpty()) throw new Backend.Failure(400, "شماره فنی الزامی است");
        String categoryId = body.optString("category");
        JSONObject category = store.get("categories", categoryId);
        if (category == null) throw new Backend.Failure(400, "دسته‌بندی معتبر نیست");
        String brand = body.optString("brand", null);
        String model = body.optString("model", null);
        if (brand != null && store.get("brands", brand) == null) throw new Backend.Failure(400, "برند معتبر نیست");
        JSONObject modelDoc = store.get("models", model);
        if (model != null && (modelDoc == null || !modelDoc.optString("brand").equals(brand))) {
            throw new Backend.Failure(400, "مدل با برند همخوانی ندارد");
        }
        double price = price(body);
        String currency = body.optString("currency", "IRT");
        int discount = (int) discount(body);
        long toman = Math.round(price * rate(store, currency));

        JSONArray images = new JSONArray();
        JSONArray ids = body.optJSONArray("images");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject file = store.get("files", ids.optString(i));
            if (file == null) throw new Backend.Failure(400, "تصویر پیدا نشد");
            images.put(new JSONObject().put("_id", file.get("_id")).put("path", file.optString("path")));
        }
        JSONArray specifications = new JSONArray();
        JSONArray attributes = body.optJSONArray("attributes");
        for (int i = 0; attributes != null && i < attributes.length(); i++) {
            JSONObject attribute = attributes.getJSONObject(i);
            specifications.put(new JSONObject().put("specification", attribute.optString("en_name"))
                    .put("value", attribute.optString("value")));
        }
        product.put("name", name).put("sarial_nambar", serial)
                .put("productionCountry", body.optString("productionCountry"))
                .put("description", body.optString("description")).put("category", categoryId)
                .put("brand", brand).put("model", model)
                .put("price", price).put("currency", currency).put("discount", discount)
                .put("originalPrice", toman).put("originalPriceWithDiscount", Math.round(toman * (100 - discount) / 100.0))
                .put("images", images).put("specifications", specifications);
    }

    /** Toman for one unit of the currency, from the seeded rates; toman itself is 1. */
    static double rate(Store store, String currency) {
        if ("IRT".equals(currency)) return 1;
        JSONObject rate = store.get("currencyRates", currency);
        if (rate == null) throw new Backend.Failure(400, "ارز نامعتبر است");
        return rate.optDouble("rate");
    }

    static double price(JSONObject body) {
        double price = body.optDouble("price", 0);
        if (!(price > 0)) throw new Backend.Failure(400, "قیمت باید بیشتر از صفر باشد");
        return price;
    }

    static double discount(JSONObject body) {
        double discount = body.optDouble("discount", 0);
        if (!(discount >= 0 && discount <= 100)) throw new Backend.Failure(400, "درصد تخفیف باید بین ۰ تا ۱۰۰ باشد");
        return discount;
    }
}
