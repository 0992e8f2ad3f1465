package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: tickets. A ticket {type "seller" (buyer to a seller) or "support",
 * subject, description, creator (user id), receiver (seller id, for seller tickets), answered,
 * status "pending" until the other side answers, then "answered"}
 * keeps its thread in collection ticketMessages {ticket_id, description, senderRole "user",
 * "seller" or "admin", sender (that user's, seller's or admin's id)}; the description is the
 * thread's first message. The support team's members are in collection admins {userName}.
 * The buyer's lists (user-seller, user-admin) give {docs} with each ticket's creator as
 * {user_id: user} and a seller ticket's receiver as {_id, user: {firstName, lastName, image}};
 * the buyer's thread shows each sender as sender.user_id, sender.seller_id or sender.admin_id.
 * The seller's list (seller-user) gives the tickets sent to the signed-in seller, paged, and the
 * seller's thread shows the seller's own messages as sender.admin_id {_id, userName}.
 * Each answer to a user's ticket adds a notification to that user; a new seller ticket notifies
 * the seller.
 */
final class TicketRoutes {
    private TicketRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("POST", "api/tickets/v1/add-ticket-user-seller", r -> {
            JSONObject user = r.requireUser();
            String receiver = r.required("receiver");
            store.require("sellers", receiver, "فروشنده پیدا نشد");
            JSONObject ticket = open(store, "seller", user, r.required("subject"), r.required("description"), receiver);
            Notify.seller(store, receiver, "تیکت جدید", "تیکت «" + ticket.optString("subject") + "» از خریدار ثبت شد");
            return Backend.ok("تیکت با موفقیت ثبت شد", new JSONObject().put("ticket_id", ticket.get("_id")));
        });
        b.on("POST", "api/tickets/v1/add-ticket-user-admin", r -> {
            JSONObject ticket = open(store, "support", r.requireUser(), r.required("subject"), r.required("description"), null);
            return Backend.ok("تیکت با موفقیت ثبت شد", new JSONObject().put("ticket_id", ticket.get("_id")));
        });
        b.on("GET", "api/tickets/v1/get-my-ticket-list-user-seller", r -> list(store, r, "seller"));
        b.on("GET", "api/tickets/v1/get-my-ticket-list-user-admin", r -> list(store, r, "support"));
        b.on("GET", "api/tickets/v1/get-ticket-messages-user/{id}", r -> {
            JSONObject ticket = own(store, r, r.var("id"));
            JSONArray out = new JSONArray();
            for (JSONObject m : store.filter("ticketMessages", m -> m.optString("ticket_id").equals(ticket.optString("_id")))) {
                JSONObject msg = Store.copy(m);
                String role = msg.optString("senderRole");
                JSONObject sender = role.equals("user") ? user(store, msg.optString("sender"))
                        : role.equals("seller") ? seller(store, msg.optString("sender"))
                        : store.ref("admins", msg.optString("sender"));
                String key = role.equals("user") ? "user_id" : role.equals("seller") ? "seller_id" : "admin_id";
                out.put(msg.put("sender", new JSONObject().put(key, sender == null ? JSONObject.NULL : sender)));
            }
            return Backend.ok(out);
        });
        b.on("PUT", "api/tickets/v1/user-answer-ticket", r -> {
            JSONObject ticket = own(store, r, r.required("ticket_id"));
            return Backend.ok("پیام ارسال شد", message(store, ticket, "user", ticket.getString("creator"), r.required("description")));
        });
        b.on("GET", "api/tickets/v1/get-my-ticket-list-seller-user", r -> {
            String sellerId = r.requireSeller().getString("_id");
            List<JSONObject> tickets = store.filter("tickets", t -> t.optString("type").equals("seller")
                    && t.optString("receiver").equals(sellerId));
            tickets.sort(Comparator.comparing((JSONObject t) -> t.optString("createdAt")).reversed());
            JSONObject page = Store.page(tickets, r);
            JSONArray docs = page.getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) {
                JSONObject t = Store.copy(docs.getJSONObject(i));
                docs.put(i, t.put("creator", new JSONObject().put("user_id", user(store, t.optString("creator")))));
            }
            return Backend.ok(page);
        });
        // The seller's view of a thread: the seller's own messages under sender.admin_id {_id, userName}.
        b.on("GET", "api/tickets/v1/get-ticket-messages-seller/{id}", r -> {
            JSONObject ticket = received(store, r, r.var("id"));
            JSONArray out = new JSONArray();
            for (JSONObject m : store.filter("ticketMessages", m -> m.optString("ticket_id").equals(ticket.optString("_id")))) {
                JSONObject msg = Store.copy(m);
                JSONObject sender;
                if (msg.optString("senderRole").equals("user")) {
                    sender = new JSONObject().put("user_id", user(store, msg.optString("sender")));
                } else {
                    JSONObject u = user(store, store.get("sellers", msg.optString("sender")).optString("user"));
                    sender = new JSONObject().put("admin_id", new JSONObject().put("_id", msg.optString("sender"))
                            .put("userName", u.optString("firstName") + " " + u.optString("lastName")));
                }
                out.put(msg.put("sender", sender));
            }
            return Backend.ok(out);
        });
        b.on("PUT", "api/tickets/v1/seller-answer-ticket", r -> {
            JSONObject ticket = received(store, r, r.required("ticket_id"));
            return Backend.ok("پیام ارسال شد", message(store, ticket, "seller", ticket.getString("receiver"), r.required("description")));
        });
    }

    /** The signed-in user's tickets of this type: the answered tab and the date range as asked, newest first. */
    static Backend.Reply list(Store store, Backend.Request r, String type) throws Exception {
        String userId = r.requireUser().getString("_id");
        String answered = r.query("answered");
        Instant start = r.query("startDate") == null ? null : Instant.parse(r.query("startDate"));
        Instant end = r.query("endDate") == null ? null : Instant.parse(r.query("endDate"));
        List<JSONObject> tickets = store.filter("tickets", t -> t.optString("type").equals(type)
                && t.optString("creator").equals(userId)
                && (answered == null || answered.equals(String.valueOf(t.optBoolean("answered"))))
                && inRange(t.optString("createdAt"), start, end));
        tickets.sort(Comparator.comparing((JSONObject t) -> t.optString("createdAt")).reversed());
        JSONArray docs = new JSONArray();
        for (JSONObject t : tickets) {
            JSONObject doc = Store.copy(t).put("creator", new JSONObject().put("user_id", user(store, userId)));
            if (type.equals("seller")) doc.put("receiver", seller(store, t.optString("receiver")));
            docs.put(doc);
        }
        return Backend.ok(new JSONObject().put("docs", docs).put("totalDocs", docs.length()));
    }

    /** Whether an ISO time lies within the range (either end may be open). */
    static boolean inRange(String iso, Instant start, Instant end) {
        Instant t = Instant.parse(iso);
        return (start == null || !t.isBefore(start)) && (end == null || !t.isAfter(end));
    }

    /** The signed-in user's own ticket, or 404. */
    static JSONObject own(Store store, Backend.Request r, String id) {
        String userId = r.requireUser().optString("_id");
        JSONObject ticket = store.get("tickets", id);
        if (ticket == null || !ticket.optString("creator").equals(userId)) throw new Backend.Failure(404, "تیکت پیدا نشد");
        return ticket;
    }

    /** A ticket sent to the signed-in seller, or 404. */
    static JSONObject received(Store store, Backend.Request r, String id) {
        String sellerId = r.requireSeller().optString("_id");
        JSONObject ticket = store.get("tickets", id);
        if (ticket == null || !ticket.optString("receiver").equals(sellerId)) throw new Backend.Failure(404, "تیکت پیدا نشد");
        return ticket;
    }

    /** A user as others see them: {_id, firstName, lastName, image}. */
    static JSONObject user(Store store, String id) throws Exception {
        JSONObject u = store.get("users", id);
        if (u == null) return null;
        JSONObject image = store.ref("files", u.optString("image", null));
        return new JSONObject().put("_id", u.get("_id")).put("firstName", u.optString("firstName"))
                .put("lastName", u.optString("lastName")).put("image", image == null ? JSONObject.NULL : image);
    }

    /** A seller as {_id, user: its user}. */
    static JSONObject seller(Store store, String id) throws Exception {
        JSONObject s = store.get("sellers", id);
        return s == null ? null : new JSONObject().put("_id", s.get("_id")).put("user", user(store, s.optString("user")));
    }

    /** A new ticket with its description as the first message of its thread. */
    static JSONObject open(Store store, String type, JSONObject user, String subject, String description,
                           String receiver) throws Exception {
        JSONObject ticket = store.insert("tickets", new JSONObject().put("type", type).put("subject", subject)
                .put("description", description).put("creator", user.get("_id"))
                .put("receiver", receiver == null ? JSONObject.NULL : receiver).put("answered", false)
                .put("status", "pending"));
        message(store, ticket, "user", user.getString("_id"), description);
        return ticket;
    }

    /**
     * Adds a message to the ticket's thread; an answer from the other side marks it answered and
     * tells the ticket's creator.
     */
    static JSONObject message(Store store, JSONObject ticket, String senderRole, String sender, String text)
            throws Exception {
        boolean answered = !senderRole.equals("user");
        ticket.put("answered", answered).put("status", answered ? "answered" : "pending")
                .put("updatedAt", Store.iso(new java.util.Date()));
        if (answered) {
            Notify.user(store, ticket.getString("creator"), "پاسخ به تیکت",
                    "به تیکت «" + ticket.optString("subject") + "» پاسخ داده شد");
        }
        return store.insert("ticketMessages", new JSONObject().put("ticket_id", ticket.get("_id"))
                .put("description", text).put("senderRole", senderRole).put("sender", sender));
    }
}
