package backend;

import org.json.JSONObject;

/**
 * Part of the backend stand-in: the buyer's wallet (the user's "wallet" balance in toman), its
 * transactions (charges and wallet purchases, see {@link OrderRoutes}) and charging it through the
 * payment gateway stand-in, which never pays, so a charge stays "unpaid".
 */
final class WalletRoutes {
    private WalletRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/wallet/v1/get-wallet-user", r -> {
            JSONObject user = r.requireUser();
            String userId = user.getString("_id");
            return Backend.ok(new JSONObject().put("wallet", user.optLong("wallet"))
                    .put("transactions", Backend.array(OrderRoutes.newestFirst(store.filter("transactions",
                            t -> t.optString("user").equals(userId) && t.optString("type").matches("wallet|buy_by_wallet"))))));
        });
        b.on("POST", "api/wallet/v1/charge-wallet-user", r -> {
            JSONObject user = r.requireUser();
            long amount = r.body().optLong("amount");
            if (amount <= 0) throw new Backend.Failure(400, "مبلغ شارژ را وارد کنید");
            boolean paid = PaymentGateway.pay(user.optString("mobile"), amount, "شارژ کیف پول").equals("paid");
            OrderRoutes.transaction(store, user, "wallet", amount, paid ? "accepted" : "unpaid",
                    paid ? "شارژ کیف پول" : "شارژ کیف پول: پرداخت انجام نشد", null);
            if (!paid) throw new Backend.Failure(402, "پرداخت انجام نشد و کیف پول شما شارژ نشد");
            user.put("wallet", user.optLong("wallet") + amount);
            return Backend.ok("کیف پول شما شارژ شد", new JSONObject().put("wallet", user.optLong("wallet")));
        });
    }
}
