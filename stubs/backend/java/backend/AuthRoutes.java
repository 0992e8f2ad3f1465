package backend;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Part of the backend stand-in: sign-in by one-time code. The SMS gateway is a stand-in too: each
 * code it "sends" goes to the server log and to {@link Store#sentCodes}, where a test can read it.
 */
final class AuthRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("POST", "api/user/v1/send-otp", r -> {
            String mobile = r.body().optString("mobile", "").trim();
            if (!mobile.matches("09\\d{9}")) throw new Backend.Failure(400, "شماره موبایل نامعتبر است");
            sms(store, mobile, String.format("%04d", RANDOM.nextInt(10000)));
            return Backend.ok("کد تایید ارسال شد", null);
        });
        b.on("POST", "api/user/v1/verify-otp", r -> {
            String mobile = r.body().optString("mobile", "").trim();
            String code = r.body().optString("code", "").trim();
            if (code.isEmpty() || !code.equals(store.sentCodes.get(mobile))) {
                throw new Backend.Failure(400, "کد وارد شده صحیح نیست");
            }
            store.sentCodes.remove(mobile);
            JSONObject user = store.find("users", u -> u.optString("mobile").equals(mobile));
            if (user == null) {
                user = store.insert("users", new JSONObject().put("mobile", mobile).put("firstName", "")
                        .put("lastName", "").put("role", "user").put("wallet", 0));
            }
            return Backend.ok("ورود با موفقیت انجام شد", session(store, user));
        });
    }

    /** The SMS stand-in: logs the code and keeps it as the last one sent to that number. */
    static void sms(Store store, String mobile, String code) {
        System.out.println("[SMS stand-in] to " + mobile + ": " + code);
        store.sentCodes.put(mobile, code);
    }

    /** A new session for the user: its token and what the app keeps of the user and seller. */
    static JSONObject session(Store store, JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString();
        store.sessions.put(token, user.getString("_id"));
        JSONObject seller = store.find("sellers", s -> s.optString("user").equals(user.optString("_id")));
        return new JSONObject()
                .put("tokens", new JSONObject().put("accessToken", token))
                .put("user", new JSONObject().put("_id", user.get("_id"))
                        .put("firstName", user.optString("firstName")).put("lastName", user.optString("lastName"))
                        .put("mobile", user.optString("mobile")).put("role", user.optString("role", "user")))
                .put("seller", seller == null ? JSONObject.NULL : new JSONObject().put("_id", seller.get("_id"))
                        .put("status", seller.optString("status"))
                        .put("rejectDescription", seller.optString("rejectDescription", "")));
    }
}
