package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: notifications {user (user id), title, body, read}, as the
 * backend adds them on an order's status change or a ticket's answer, and the seller's
 * {seller (seller id), title, body, read} on a new invoice or a buyer's new ticket. The buyer's
 * list comes newest first, a page under "message" (as its reader takes it), the seller's under
 * "data", each with a caption telling how long ago it came.
 */
final class Notify {
    private Notify() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/notifications/v1/get-all-notifications-user", r -> {
            String userId = r.requireUser().getString("_id");
            JSONObject page = page(store, r, "user", userId);
            return Backend.Reply.json(200, new JSONObject().put("status", 200).put("success", true).put("message", page));
        });
        b.on("GET", "api/notifications/v1/get-all-notifications-seller", r ->
                Backend.ok(page(store, r, "seller", r.requireSeller().getString("_id"))));
    }

    /** One page of the notifications whose key (user or seller) is this id, newest first, with captions. */
    private static JSONObject page(Store store, Backend.Request r, String key, String id) throws Exception {
        List<JSONObject> mine = store.filter("notifications", n -> n.optString(key).equals(id));
        Collections.reverse(mine);
        mine.sort(Comparator.comparing((JSONObject n) -> n.optString("createdAt")).reversed());
        JSONObject page = Store.page(mine, r);
        JSONArray docs = page.getJSONArray("docs");
        for (int i = 0; i < docs.length(); i++) {
            JSONObject n = Store.copy(docs.getJSONObject(i));
            docs.put(i, n.put("caption", ago(n.optString("createdAt"))));
        }
        return page;
    }

    static JSONObject user(Store store, String userId, String title, String body) throws Exception {
        return store.insert("notifications", new JSONObject().put("user", userId).put("title", title)
                .put("body", body).put("read", false));
    }

    static JSONObject seller(Store store, String sellerId, String title, String body) throws Exception {
        return store.insert("notifications", new JSONObject().put("seller", sellerId).put("title", title)
                .put("body", body).put("read", false));
    }

    /** "همین الان", "۵ دقیقه پیش", "۲ ساعت پیش" or "۳ روز پیش". */
    static String ago(String iso) {
        long minutes = Duration.between(Instant.parse(iso), Instant.now()).toMinutes();
        String text = minutes < 1 ? "همین الان" : minutes < 60 ? minutes + " دقیقه پیش"
                : minutes < 24 * 60 ? minutes / 60 + " ساعت پیش" : minutes / (24 * 60) + " روز پیش";
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) out.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return out.toString();
    }
}
