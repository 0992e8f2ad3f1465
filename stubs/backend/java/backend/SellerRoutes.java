package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the signed-in seller's own profile, as every seller screen reads
 * it: the seller record (wallet, bank details and their review status) with its user, and the
 * dashboard counters (total sales of accepted and completed invoices, all invoices, today's
 * invoices, tickets to the seller, products).
 *
 * <p>Also the seller's side of invoices (see OrderRoutes): the list, one invoice, accepting
 * (post, tracking code, days until delivery, receipt file; the buyer gets a delivery code by SMS)
 * or rejecting a pending one; the sales report (accepted and completed invoices per UTC day of
 * the last 7 or 30 days, or per Jalali month of the last 365); editing the bank details (under
 * review again); and withdrawal requests (collection withdrawals {seller, price, status
 * "pending"}), allowed only with accepted bank details and taken from the wallet at once.
 *
 * <p>Seeded invoices may carry daysAgo instead of createdAt: they are dated that many days
 * before the start, so the report always has recent sales.
 */
final class SellerRoutes {
    private SellerRoutes() {}

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        Store store = b.store;
        for (JSONObject invoice : store.filter("invoices", i -> i.has("daysAgo"))) {
            String date = Store.iso(new Date(System.currentTimeMillis() - invoice.optInt("daysAgo") * DAY));
            try {
                invoice.put("createdAt", date).put("updatedAt", date).remove("daysAgo");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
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
        b.on("GET", "api/invoice/get-all-seller", r -> {
            String id = r.requireSeller().getString("_id");
            String status = r.query("status");
            JSONObject page = Store.page(OrderRoutes.newestFirst(store.filter("invoices", i -> i.optString("seller").equals(id)
                    && (status == null || status.equals(i.optString("status"))))), r);
            JSONArray docs = page.getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) docs.put(i, present(store, docs.getJSONObject(i)));
            return Backend.ok(page);
        });
        b.on("GET", "api/invoice/get-single-seller/{id}", r -> Backend.ok(present(store, own(store, r))));
        b.on("POST", "api/invoice/update-Invoce-seller/{id}", r -> {
            JSONObject invoice = own(store, r);
            if (!invoice.optString("status").equals("pending")) throw new Backend.Failure(400, "این سفارش در انتظار تأیید نیست");
            String status = r.required("newStatus");
            if (status.equals("accepted")) {
                String post = r.required("post");
                String code = r.required("code");
                int days = r.body().optInt("days");
                if (days < 1) throw new Backend.Failure(400, "تعداد روز تحویل نامعتبر است");
                String image = store.require("files", r.required("image"), "تصویر رسید پیدا نشد").getString("_id");
                String deliveryCode = String.valueOf(1000 + RANDOM.nextInt(9000));
                invoice.put("post", post).put("postcode", code).put("image", image).put("deliveryCode", deliveryCode)
                        .put("deliveryDate", Store.iso(new Date(System.currentTimeMillis() + days * DAY)));
                AuthRoutes.sms(store, store.get("users", invoice.optString("user")).optString("mobile"), deliveryCode);
            } else if (!status.equals("rejected")) {
                throw new Backend.Failure(400, "وضعیت نامعتبر است");
            }
            OrderRoutes.status(store, invoice, status);
            return Backend.ok("وضعیت سفارش به‌روزرسانی شد", present(store, invoice));
        });
        b.on("GET", "api/invoice/get-my-Report", r -> {
            String id = r.requireSeller().getString("_id");
            String type = r.query("type") == null ? "weekly" : r.query("type");
            int days = type.equals("weekly") ? 7 : type.equals("monthly") ? 30 : type.equals("yearly") ? 365 : 0;
            if (days == 0) throw new Backend.Failure(400, "نوع گزارش نامعتبر است");
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            Map<String, JSONObject> points = new LinkedHashMap<>();
            for (int k = days - 1; k >= 0; k--) {
                String label = label(today.minusDays(k), type);
                points.putIfAbsent(label, new JSONObject().put("date", label).put("totalAmount", 0)
                        .put("invoiceCount", 0).put("branches", new JSONArray()));
            }
            for (JSONObject invoice : store.filter("invoices", i -> i.optString("seller").equals(id)
                    && (i.optString("status").equals("accepted") || i.optString("status").equals("complete")))) {
                LocalDate day = LocalDate.parse(invoice.optString("createdAt").substring(0, 10));
                JSONObject point = day.isBefore(today.minusDays(days - 1)) ? null : points.get(label(day, type));
                if (point == null) continue;
                point.put("totalAmount", point.getLong("totalAmount") + invoice.optLong("totalAmount"))
                        .put("invoiceCount", point.getInt("invoiceCount") + 1);
                JSONObject branch = store.get("branchs", invoice.optString("branch"));
                JSONArray branches = point.getJSONArray("branches");
                boolean listed = false;
                for (int i = 0; i < branches.length(); i++) {
                    listed |= branches.getJSONObject(i).optString("_id").equals(branch.optString("_id"));
                }
                if (!listed) branches.put(new JSONObject().put("_id", branch.get("_id")).put("name", branch.optString("name")));
            }
            return Backend.ok(new JSONObject().put("type", type)
                    .put("report", new JSONObject().put("dates", Backend.array(new ArrayList<>(points.values())))));
        });
        b.on("PATCH", "api/seller/v1/edit-seller-profile", r -> {
            JSONObject seller = r.requireSeller();
            String cardNumber = r.required("cardNumber");
            String iban = r.required("iban");
            if (!cardNumber.matches("\\d{16}")) throw new Backend.Failure(400, "شماره کارت باید ۱۶ رقم باشد");
            if (!iban.matches("IR\\d{24}")) throw new Backend.Failure(400, "شماره شبا نامعتبر است");
            seller.put("cardNumber", cardNumber).put("iban", iban).put("bankstatus", "pending");
            return Backend.ok("اطلاعات بانکی ثبت شد و در انتظار بررسی است", Store.copy(seller));
        });
        b.on("POST", "api/transactions/v1/request-transactions-seller-wallet", r -> {
            JSONObject seller = r.requireSeller();
            if (!seller.optString("bankstatus").equals("accepted")) {
                throw new Backend.Failure(400, "اطلاعات بانکی شما هنوز تأیید نشده است");
            }
            long price = r.body().optLong("price");
            if (price <= 0) throw new Backend.Failure(400, "مبلغ برداشت را وارد کنید");
            if (price > seller.optLong("wallet")) throw new Backend.Failure(400, "مبلغ درخواستی بیشتر از موجودی کیف پول است");
            seller.put("wallet", seller.optLong("wallet") - price);
            return Backend.ok("درخواست برداشت ثبت شد", Store.copy(store.insert("withdrawals", new JSONObject()
                    .put("seller", seller.get("_id")).put("price", price).put("status", "pending"))));
        });
    }

    /** The signed-in seller's invoice, or 404. */
    private static JSONObject own(Store store, Backend.Request r) {
        JSONObject invoice = store.get("invoices", r.var("id"));
        if (invoice == null || !invoice.optString("seller").equals(r.requireSeller().optString("_id"))) {
            throw new Backend.Failure(404, "سفارش پیدا نشد");
        }
        return invoice;
    }

    /** The invoice as buyers see it, with the buyer's picture (image {_id, path}) when there is one. */
    private static JSONObject present(Store store, JSONObject invoice) throws Exception {
        JSONObject out = OrderRoutes.present(store, invoice);
        JSONObject image = store.ref("files", store.get("users", invoice.optString("user")).optString("image", null));
        if (image != null) out.getJSONObject("user_info").getJSONObject("user").put("image", image);
        return out;
    }

    /** A report point's label: the Jalali month/day, or year/month for the yearly report. */
    private static String label(LocalDate day, String type) {
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = day.getYear();
        int gy2 = day.getMonthValue() > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + day.getDayOfMonth() + gdm[day.getMonthValue() - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return type.equals("yearly") ? String.format(Locale.US, "%d/%02d", jy, jm)
                : String.format(Locale.US, "%02d/%02d", jm, jd);
    }
}
