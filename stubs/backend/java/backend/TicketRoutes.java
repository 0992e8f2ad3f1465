package backend;

import org.json.JSONObject;

/**
 * Part of the backend stand-in: tickets. A ticket {type "seller" (buyer to a seller) or "support",
 * subject, description, creator (user id), receiver (seller id, for seller tickets), answered,
 * status "pending" until the other side answers, then "answered"}
 * keeps its thread in collection ticketMessages {ticket_id, description, senderRole "user",
 * "seller" or "admin", sender (that user's, seller's or admin's id)}; the description is the
 * thread's first message.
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
            return Backend.ok("تیکت با موفقیت ثبت شد", new JSONObject().put("ticket_id", ticket.get("_id")));
        });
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

    /** Adds a message to the ticket's thread; an answer from the other side marks it answered. */
    static JSONObject message(Store store, JSONObject ticket, String senderRole, String sender, String text)
            throws Exception {
        boolean answered = !senderRole.equals("user");
        ticket.put("answered", answered).put("status", answered ? "answered" : "pending")
                .put("updatedAt", Store.iso(new java.util.Date()));
        return store.insert("ticketMessages", new JSONObject().put("ticket_id", ticket.get("_id"))
                .put("description", text).put("senderRole", senderRole).put("sender", sender));
    }
}
