package backend;

import org.json.JSONObject;

import java.util.Date;

/**
 * Part of the backend stand-in: the signed-in seller's own profile, as every seller screen reads
 * it: the seller record (wallet, bank details and their review status) with its user, and the
 * dashboard counters (total sales of accepted and completed invoices, all invoices, today's
 * invoices, tickets to the seller, products).
 */
final class SellerRoutes {
    private SellerRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/seller/v1/get-my-profile", r -> {
            JSONObject seller = r.requireSeller();
            String id = seller.getString("_id");
            JSONObject user = r.requireUser();
            String today = Store.iso(new Date()).substring(0, 10);
            long sales = 0;
            int all = 0;
            int todays = 0;
            for (JSONObject invoice : store.filter("invoices", i -> i.optString("seller").equals(id))) {
                all++;
                if (invoice.optString("createdAt").startsWith(today)) todays++;
                String status = invoice.optString("status");
                if (status.equals("accepted") || status.equals("complete")) sales += invoice.optLong("totalAmount");
            }
            JSONObject userOut = new JSONObject().put("_id", user.get("_id"))
                    .put("firstName", user.optString("firstName")).put("lastName", user.optString("lastName"))
                    .put("mobile", user.optString("mobile")).put("wallet", seller.optLong("wallet"));
            JSONObject sellerOut = Store.copy(seller).put("user", userOut);
            return Backend.ok(new JSONObject().put("seller", sellerOut).put("user", userOut)
                    .put("TotalAmount", sales).put("allinvoice", all).put("invoicetoday", todays)
                    .put("ticket", store.filter("tickets", t -> t.optString("receiver").equals(id)).size())
                    .put("product", store.filter("products", p -> p.optString("seller").equals(id)
                            && !p.optBoolean("isDeleted")).size()));
        });
    }
}
