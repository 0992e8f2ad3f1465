package backend;

import org.json.JSONObject;

/**
 * Part of the backend stand-in: notifications {user (user id), title, body, read}, as the
 * backend adds them on an order's status change or a ticket's answer.
 */
final class Notify {
    private Notify() {}

    static JSONObject user(Store store, String userId, String title, String body) throws Exception {
        return store.insert("notifications", new JSONObject().put("user", userId).put("title", title)
                .put("body", body).put("read", false));
    }
}
