package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: needs (requirements) and the chats about them.
 * <ul>
 * <li>requirements {description, image (file id or null), creator (user id), createdAt}: a buyer's
 * request for a part. Lists show it with its creator as {@code user} {_id, firstName, lastName}
 * and its image as {_id, path} or null.</li>
 * <li>requirementChats {requirement (requirement id), requirementcreator (its creator's user id),
 * user (the responder's user id, e.g. a seller's user)}: one responder's conversation about one
 * need; {@link #chat} finds or opens it.</li>
 * <li>requirementMessages {chatId (chat id), sender (user id), text}: the chat's thread, added by
 * {@link #message}; {@link #present} gives a message as the chat screens read it:
 * {_id, text, createdAt, sender {_id, firstName, lastName}, chatId {_id, requirement,
 * requirementcreator {_id}, user {_id}}}.</li>
 * </ul>
 * Sellers see all needs (get-all, with the buyers' date range) and answer one in their own chat
 * (get-requirementchatmessages-sender, chat-send-message: the first message opens the chat).
 * Chat answers carry their data under "message", as the chat screens read them; a sent message
 * comes back as stored (chatId the chat's id).
 */
final class RequirementRoutes {
    private RequirementRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/requirement/v1/get-my-requirements", r -> {
            String userId = r.requireUser().getString("_id");
            Instant start = r.query("startDate") == null ? null : Instant.parse(r.query("startDate"));
            Instant end = r.query("endDate") == null ? null : Instant.parse(r.query("endDate"));
            List<JSONObject> mine = store.filter("requirements", q -> q.optString("creator").equals(userId)
                    && TicketRoutes.inRange(q.optString("createdAt"), start, end));
            mine.sort(Comparator.comparing((JSONObject q) -> q.optString("createdAt")).reversed());
            JSONObject page = Store.page(mine, r);
            JSONArray docs = page.getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) docs.put(i, requirement(store, docs.getJSONObject(i)));
            return Backend.ok(page);
        });
        b.on("POST", "api/requirement/v1/create", r -> {
            String userId = r.requireUser().getString("_id");
            String image = r.body().optString("image", "");
            if (!image.isEmpty() && store.get("files", image) == null) throw new Backend.Failure(400, "تصویر پیدا نشد");
            JSONObject need = store.insert("requirements", new JSONObject().put("description", r.required("description"))
                    .put("image", image.isEmpty() ? JSONObject.NULL : image).put("creator", userId));
            return Backend.ok("نیازمندی با موفقیت ثبت شد", requirement(store, need));
        });
        b.on("GET", "api/requirement/v1/get-all", r -> {
            r.requireSeller();
            Instant start = r.query("startDate") == null ? null : Instant.parse(r.query("startDate"));
            Instant end = r.query("endDate") == null ? null : Instant.parse(r.query("endDate"));
            List<JSONObject> needs = store.filter("requirements", q -> TicketRoutes.inRange(q.optString("createdAt"), start, end));
            needs.sort(Comparator.comparing((JSONObject q) -> q.optString("createdAt")).reversed());
            JSONObject page = Store.page(needs, r);
            JSONArray docs = page.getJSONArray("docs");
            for (int i = 0; i < docs.length(); i++) docs.put(i, requirement(store, docs.getJSONObject(i)));
            return Backend.ok(page);
        });
        b.on("GET", "api/requirement/v1/get-detail-admin/{id}", r -> {
            r.requireSeller();
            return Backend.ok(requirement(store, store.require("requirements", r.var("id"), "نیازمندی پیدا نشد")));
        });
        // The seller's own chat about a need: its thread, or 404 while the seller has not written yet.
        b.on("GET", "api/requirementschat/v1/get-requirementchatmessages-sender/{needId}", r -> {
            String userId = r.requireSeller().getString("user");
            JSONObject chat = store.find("requirementChats", c -> c.optString("requirement").equals(r.var("needId"))
                    && c.optString("user").equals(userId));
            if (chat == null) throw new Backend.Failure(404, "هنوز گفتگویی برای این نیازمندی ثبت نشده");
            JSONArray out = new JSONArray();
            for (JSONObject m : thread(store, chat)) out.put(present(store, m));
            return answer(new JSONObject().put("chatId", chat.get("_id")).put("messages", out));
        });
        b.on("POST", "api/requirementschat/v1/chat-send-message", r -> {
            String userId = r.requireSeller().getString("user");
            JSONObject need = store.require("requirements", r.required("requirementId"), "نیازمندی پیدا نشد");
            JSONObject chat = chat(store, need, userId);
            JSONObject sent = message(store, chat, userId, r.required("text"));
            return answer(new JSONObject().put("chat", new JSONObject().put("_id", chat.get("_id"))).put("message", Store.copy(sent)));
        });
        b.on("GET", "api/requirementschat/v1/get-requirement-chats/{requirementId}", r -> {
            String userId = r.requireUser().getString("_id");
            JSONObject need = store.get("requirements", r.var("requirementId"));
            if (need == null || !need.optString("creator").equals(userId)) throw new Backend.Failure(404, "نیازمندی پیدا نشد");
            JSONArray out = new JSONArray();
            for (JSONObject c : store.filter("requirementChats", c -> c.optString("requirement").equals(need.optString("_id")))) {
                List<JSONObject> thread = thread(store, c);
                JSONObject last = thread.isEmpty() ? null : thread.get(thread.size() - 1);
                out.put(Store.copy(c).put("user", TicketRoutes.user(store, c.optString("user")))
                        .put("lastMessage", last == null ? JSONObject.NULL : new JSONObject()
                                .put("text", last.optString("text")).put("createdAt", last.optString("createdAt"))));
            }
            return Backend.ok(out);
        });
        b.on("GET", "api/requirementschat/v1/get-chat-messages/{chatId}", r -> {
            JSONObject chat = joined(store, r, r.var("chatId"));
            JSONArray out = new JSONArray();
            for (JSONObject m : thread(store, chat)) out.put(present(store, m));
            return answer(out);
        });
        b.on("PUT", "api/requirementschat/v1/answer-chat", r -> {
            JSONObject chat = joined(store, r, r.required("chatId"));
            return answer(Store.copy(message(store, chat, r.requireUser().getString("_id"), r.required("text"))));
        });
    }

    /** The envelope of the chat routes: the data under "message". */
    static Backend.Reply answer(Object message) throws Exception {
        return Backend.Reply.json(200, new JSONObject().put("status", 200).put("success", true).put("message", message));
    }

    /** A requirement as lists show it: its creator as user, its image as {_id, path}. */
    static JSONObject requirement(Store store, JSONObject stored) throws Exception {
        JSONObject q = store.populate(Store.copy(stored), "image", "files");
        return q.put("user", TicketRoutes.user(store, stored.optString("creator")));
    }

    /** A chat the signed-in user takes part in (as the need's creator or the responder), or 404. */
    static JSONObject joined(Store store, Backend.Request r, String chatId) {
        String userId = r.requireUser().optString("_id");
        JSONObject chat = store.get("requirementChats", chatId);
        if (chat == null || !(chat.optString("requirementcreator").equals(userId) || chat.optString("user").equals(userId))) {
            throw new Backend.Failure(404, "گفتگو پیدا نشد");
        }
        return chat;
    }

    static List<JSONObject> thread(Store store, JSONObject chat) {
        return store.filter("requirementMessages", m -> m.optString("chatId").equals(chat.optString("_id")));
    }

    /** The responder's chat about the requirement, opened on first use. */
    static JSONObject chat(Store store, JSONObject requirement, String responderId) throws Exception {
        JSONObject chat = store.find("requirementChats", c -> c.optString("requirement").equals(requirement.optString("_id"))
                && c.optString("user").equals(responderId));
        if (chat == null) {
            chat = store.insert("requirementChats", new JSONObject().put("requirement", requirement.get("_id"))
                    .put("requirementcreator", requirement.get("creator")).put("user", responderId));
        }
        return chat;
    }

    static JSONObject message(Store store, JSONObject chat, String senderId, String text) throws Exception {
        chat.put("updatedAt", Store.iso(new java.util.Date()));
        return store.insert("requirementMessages", new JSONObject().put("chatId", chat.get("_id"))
                .put("sender", senderId).put("text", text));
    }

    static JSONObject present(Store store, JSONObject stored) throws Exception {
        JSONObject chat = store.get("requirementChats", stored.optString("chatId"));
        return Store.copy(stored).put("sender", TicketRoutes.user(store, stored.optString("sender")))
                .put("chatId", new JSONObject().put("_id", chat.get("_id")).put("requirement", chat.opt("requirement"))
                        .put("requirementcreator", new JSONObject().put("_id", chat.opt("requirementcreator")))
                        .put("user", new JSONObject().put("_id", chat.opt("user"))));
    }
}
