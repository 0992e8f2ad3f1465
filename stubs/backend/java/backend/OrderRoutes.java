package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the buyer's checkout, invoices (orders) and transactions.
 *
 * <p>An invoice (collection invoices) is one branch's share of a checkout; its fields are named as
 * the buyer screens read them:
 * <ul>
 * <li>user (buyer id), seller (seller id), branch (branch id);
 * <li>status: "pending" when made, then "accepted" or "rejected" by the seller, then "complete"
 *     once the buyer enters the delivery code; every change goes through {@link #status}, which
 *     adds a notification for the buyer;
 * <li>paymentType "wallet" or "online", totalAmount (toman), deliveryPrice (toman, 0 until set);
 * <li>address, user_lat, user_lng: the buyer's delivery address and point (0 when not chosen);
 * <li>product_info: [{product (product id), name, quantity, price (discounted unit price),
 *     finalprice (quantity x price)}];
 * <li>set when the seller accepts: post (carrier), postcode (tracking code), deliveryDate (ISO
 *     time), image (the receipt's file id) and deliveryCode (digits without a leading zero, since
 *     the app sends the code as a number), which the backend sends to the buyer's mobile through
 *     the SMS stand-in ({@code AuthRoutes.sms}); a new (pending) invoice also notifies its seller.
 * </ul>
 * Answers show it through {@link #present}: the stored fields without deliveryCode, plus
 * branch_info {_id, name, address, branch_id {_id, name}}, seller_info {seller, firstName,
 * lastName}, user_info {user {_id, firstName, lastName}, address, user_lat, user_lng},
 * delivery_info {deliveryPrice}, image {_id, path} or null, and each product_info[].product as
 * buyers see products.
 *
 * <p>A transaction (collection transactions): user, type "wallet" (a charge), "buy_by_wallet" or
 * "buy" (online), price, status "accepted" (paid) or "unpaid", description, invoice (id or null).
 * Each invoice and each wallet debit shows up as one.
 */
final class OrderRoutes {
    private OrderRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("POST", "api/invoice/create-invoice-user", r -> {
            JSONObject user = r.requireUser();
            JSONObject cart = CartRoutes.cart(store, user);
            JSONArray lines = cart.getJSONArray("Products");
            if (lines.length() == 0) throw new Backend.Failure(400, "سبد خرید شما خالی است");
            String address = r.body().optString("address", "").trim();
            if (address.isEmpty()) throw new Backend.Failure(400, "آدرس تحویل را وارد کنید");
            String paymentType = r.body().optString("paymentType");
            if (!paymentType.equals("wallet") && !paymentType.equals("online")) {
                throw new Backend.Failure(400, "روش پرداخت را انتخاب کنید");
            }

            Map<String, JSONArray> byBranch = new LinkedHashMap<>();
            long total = 0;
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                int count = line.optInt("count");
                JSONObject product = CartRoutes.checkStock(store, line.optString("product"), line.optString("branch"), count);
                int price = product.optInt("originalPriceWithDiscount");
                byBranch.computeIfAbsent(line.optString("branch"), k -> new JSONArray()).put(new JSONObject()
                        .put("product", product.get("_id")).put("name", product.optString("name"))
                        .put("quantity", count).put("price", price).put("finalprice", count * price));
                total += (long) count * price;
            }

            boolean byWallet = paymentType.equals("wallet");
            if (byWallet) {
                long balance = user.optLong("wallet");
                if (total > balance) throw new Backend.Failure(400, "موجودی کیف پول کافی نیست");
                user.put("wallet", balance - total);
            } else if (!PaymentGateway.pay(user.optString("mobile"), total, "خرید از قطعه‌یاب").equals("paid")) {
                transaction(store, user, "buy", total, "unpaid", "پرداخت آنلاین انجام نشد", null);
                throw new Backend.Failure(402, "پرداخت انجام نشد و مبلغی از حساب شما کسر نشد");
            }

            JSONArray ids = new JSONArray();
            for (Map.Entry<String, JSONArray> entry : byBranch.entrySet()) {
                JSONObject branch = store.get("branchs", entry.getKey());
                JSONArray products = entry.getValue();
                int amount = 0;
                for (int i = 0; i < products.length(); i++) {
                    JSONObject item = products.getJSONObject(i);
                    amount += item.getInt("finalprice");
                    takeStock(store, item.getString("product"), entry.getKey(), item.getInt("quantity"));
                }
                JSONObject invoice = store.insert("invoices", new JSONObject().put("user", user.get("_id"))
                        .put("seller", branch.optString("seller")).put("branch", entry.getKey())
                        .put("paymentType", paymentType).put("totalAmount", amount).put("deliveryPrice", 0)
                        .put("address", address).put("user_lat", r.body().optDouble("lat", 0))
                        .put("user_lng", r.body().optDouble("lng", 0)).put("product_info", products));
                status(store, invoice, "pending");
                transaction(store, user, byWallet ? "buy_by_wallet" : "buy", amount, "accepted",
                        "خرید از " + branch.optString("name") + "، سفارش " + invoice.get("_id"), invoice.getString("_id"));
                ids.put(invoice.get("_id"));
            }
            cart.put("Products", new JSONArray());
            return Backend.ok("سفارش شما ثبت شد", new JSONObject().put("invoices", ids)
                    .put("wallet", user.optLong("wallet")));
        });
        b.on("GET", "api/invoice/get-all-user", r -> {
            String userId = r.requireUser().getString("_id");
            String status = r.query("status");
            JSONArray docs = new JSONArray();
            for (JSONObject invoice : newestFirst(store.filter("invoices", i -> i.optString("user").equals(userId)
                    && (status == null || status.equals(i.optString("status")))))) {
                docs.put(present(store, invoice));
            }
            return Backend.ok(new JSONObject().put("docs", docs).put("totalDocs", docs.length()));
        });
        b.on("GET", "api/invoice/get-single-user/{id}", r ->
                Backend.ok(present(store, own(store, r.requireUser(), r.var("id")))));
        b.on("POST", "api/invoice/complete-Invoce-user", r -> {
            JSONObject invoice = own(store, r.requireUser(), r.required("invoiceId"));
            if (!invoice.optString("status").equals("accepted")) {
                throw new Backend.Failure(400, "این سفارش در انتظار تحویل نیست");
            }
            String code = r.required("code");
            if (!code.equals(invoice.optString("deliveryCode"))) throw new Backend.Failure(400, "کد تحویل صحیح نیست");
            status(store, invoice, "complete");
            return Backend.ok("سفارش تحویل شد", present(store, invoice));
        });
        b.on("GET", "api/transactions/v1/getall-user", r -> {
            String userId = r.requireUser().getString("_id");
            String type = r.query("type");
            return Backend.ok(Store.page(newestFirst(store.filter("transactions", t -> t.optString("user").equals(userId)
                    && (type == null || type.equals(t.optString("type"))))), r));
        });
    }

    /** The signed-in buyer's invoice, or 404. */
    static JSONObject own(Store store, JSONObject user, String id) {
        JSONObject invoice = store.get("invoices", id);
        if (invoice == null || !invoice.optString("user").equals(user.optString("_id"))) {
            throw new Backend.Failure(404, "سفارش پیدا نشد");
        }
        return invoice;
    }

    /** Sets the invoice's status and tells the buyer (and the seller of a new one). */
    static void status(Store store, JSONObject invoice, String status) throws Exception {
        invoice.put("status", status).put("updatedAt", Store.iso(new java.util.Date()));
        String label;
        switch (status) {
            case "pending": label = "ثبت شد"; break;
            case "accepted": label = "تأیید و ارسال شد"; break;
            case "rejected": label = "لغو شد"; break;
            default: label = "تحویل شد"; break;
        }
        JSONObject branch = store.get("branchs", invoice.optString("branch"));
        Notify.user(store, invoice.optString("user"), "وضعیت سفارش",
                "سفارش شما از " + (branch == null ? "فروشگاه" : branch.optString("name")) + " " + label);
        if (status.equals("pending")) {
            Notify.seller(store, invoice.optString("seller"), "سفارش جدید",
                    "سفارش جدیدی برای " + (branch == null ? "فروشگاه" : branch.optString("name")) + " ثبت شد");
        }
    }

    static JSONObject transaction(Store store, JSONObject user, String type, long price, String status,
                                  String description, String invoiceId) throws Exception {
        return store.insert("transactions", new JSONObject().put("user", user.get("_id")).put("type", type)
                .put("price", price).put("status", status).put("description", description)
                .put("invoice", invoiceId == null ? JSONObject.NULL : invoiceId));
    }

    /** Newest first; documents made in the same millisecond keep the later one first. */
    static List<JSONObject> newestFirst(List<JSONObject> docs) {
        Collections.reverse(docs);
        docs.sort(Comparator.comparing((JSONObject d) -> d.optString("createdAt")).reversed());
        return docs;
    }

    private static void takeStock(Store store, String productId, String branchId, int count) throws Exception {
        JSONArray branchs = store.get("products", productId).getJSONArray("branchs");
        for (int i = 0; i < branchs.length(); i++) {
            JSONObject entry = branchs.getJSONObject(i);
            if (entry.optString("branch").equals(branchId)) entry.put("count", entry.optInt("count") - count);
        }
    }

    /** The invoice as the buyer screens read it (see the class comment). */
    static JSONObject present(Store store, JSONObject invoice) throws Exception {
        JSONObject out = Store.copy(invoice);
        out.remove("deliveryCode");
        JSONObject branch = store.get("branchs", invoice.optString("branch"));
        JSONObject seller = store.get("sellers", invoice.optString("seller"));
        JSONObject sellerUser = store.get("users", seller == null ? null : seller.optString("user"));
        JSONObject buyer = store.get("users", invoice.optString("user"));
        out.put("branch_info", new JSONObject().put("_id", branch.get("_id")).put("name", branch.optString("name"))
                .put("address", branch.optString("address"))
                .put("branch_id", new JSONObject().put("_id", branch.get("_id")).put("name", branch.optString("name"))));
        out.put("seller_info", new JSONObject().put("seller", invoice.optString("seller"))
                .put("firstName", sellerUser == null ? "" : sellerUser.optString("firstName"))
                .put("lastName", sellerUser == null ? "" : sellerUser.optString("lastName")));
        out.put("user_info", new JSONObject().put("address", invoice.optString("address"))
                .put("user_lat", invoice.optDouble("user_lat", 0)).put("user_lng", invoice.optDouble("user_lng", 0))
                .put("user", new JSONObject().put("_id", buyer.get("_id")).put("firstName", buyer.optString("firstName"))
                        .put("lastName", buyer.optString("lastName"))));
        out.put("delivery_info", new JSONObject().put("deliveryPrice", invoice.optInt("deliveryPrice")));
        JSONObject image = store.ref("files", invoice.optString("image", null));
        out.put("image", image == null ? JSONObject.NULL : image);
        JSONArray products = out.getJSONArray("product_info");
        for (int i = 0; i < products.length(); i++) {
            JSONObject item = products.getJSONObject(i);
            JSONObject product = store.get("products", item.optString("product"));
            item.put("product", product == null ? JSONObject.NULL : CatalogRoutes.product(store, product));
        }
        return out;
    }
}
