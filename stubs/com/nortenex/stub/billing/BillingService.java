package com.nortenex.stub.billing;

/**
 * Stand-in for the billing service, which is not rebuilt. It takes no payment: every purchase
 * and every order check answers unpaid. Nothing here switches it to paid: only test code sets
 * the field paid, from the tests. An order belongs to an account: with no account (an empty
 * openid) nothing is paid.
 */
public final class BillingService {

    public static final String PAID = "paid";
    public static final String UNPAID = "unpaid";

    /** What a purchase or an order check answers. */
    public static final class Result {
        public final String status;
        public final String message;

        Result(String status, String message) {
            this.status = status;
            this.message = message;
        }

        public boolean isPaid() {
            return PAID.equals(status);
        }
    }

    /** False for the program; only tests set it. */
    private static volatile boolean paid;

    private BillingService() {
    }

    /** Buys the product for the account openid. */
    public static Result purchase(String openid, String product) {
        return paid && hasAccount(openid) ? new Result(PAID, "支付成功") : new Result(UNPAID, "支付未完成");
    }

    /** Looks for a paid order of the account openid. */
    public static Result queryOrder(String openid) {
        return paid && hasAccount(openid) ? new Result(PAID, "已支付") : new Result(UNPAID, "未找到已支付的订单");
    }

    private static boolean hasAccount(String openid) {
        return openid != null && !openid.isEmpty();
    }
}
