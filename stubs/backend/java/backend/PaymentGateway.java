package backend;

/**
 * Stand-in for the payment gateway (an online billing service, not available here). The backend
 * asks it to collect a payment for online checkouts and wallet charges; this stand-in never takes
 * money and always answers "unpaid", so nothing paid online ever reaches an invoice or a wallet.
 */
final class PaymentGateway {
    private PaymentGateway() {}

    /** Asks the gateway to collect the amount; the answer is "paid" or "unpaid" (here always unpaid). */
    static String pay(String mobile, long amount, String description) {
        System.out.println("[Payment stand-in] " + mobile + ", " + amount + " toman, " + description + ": unpaid");
        return "unpaid";
    }
}
