package backend;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Part of the backend stand-in: product comments {content, point 1-5, product, author{user}}.
 * A new comment sets the product's point to {point: the average of its comments, count}.
 */
final class CommentRoutes {
    private CommentRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/comments/v1/get-all", r -> {
            String product = r.query("product");
            List<JSONObject> list = store.filter("comments", c -> product == null || product.equals(c.optString("product")));
            Collections.reverse(list);
            return Backend.ok(Store.page(list, r));
        });
        b.on("GET", "api/comments/v1/get-single/{id}", r -> {
            JSONObject comment = Store.copy(store.require("comments", r.var("id"), "دیدگاه پیدا نشد"));
            JSONObject user = store.get("users", comment.getJSONObject("author").optString("user"));
            comment.getJSONObject("author").put("user", user == null ? JSONObject.NULL : new JSONObject()
                    .put("_id", user.get("_id")).put("firstName", user.optString("firstName"))
                    .put("lastName", user.optString("lastName")));
            return Backend.ok(comment);
        });
        b.on("POST", "api/comments/v1/create", r -> {
            JSONObject user = r.requireUser();
            String content = r.required("content");
            double point = r.body().optDouble("point", 0);
            if (!(point >= 1 && point <= 5)) throw new Backend.Failure(400, "امتیاز باید بین ۱ تا ۵ باشد");
            JSONObject product = ProductRoutes.live(store, r.required("product"));
            JSONObject comment = store.insert("comments", new JSONObject().put("content", content).put("point", point)
                    .put("product", product.get("_id")).put("author", new JSONObject().put("user", user.get("_id"))));
            List<JSONObject> all = store.filter("comments", c -> c.optString("product").equals(product.optString("_id")));
            double sum = 0;
            for (JSONObject c : all) sum += c.optDouble("point");
            JSONObject stored = product.optJSONObject("point");
            product.put("point", new JSONObject().put("_id", stored == null ? store.newId() : stored.opt("_id"))
                    .put("point", Math.round(sum / all.size() * 10) / 10.0).put("count", all.size()));
            return Backend.ok("دیدگاه شما با موفقیت ثبت شد", comment);
        });
    }
}
