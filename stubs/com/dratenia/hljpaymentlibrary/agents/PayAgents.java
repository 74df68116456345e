package com.dratenia.hljpaymentlibrary.agents;

/**
 * STAND-IN for the payment agents' SDKs (Alipay, WeChat Pay, UnionPay, Huawei Pay, CMB, credit Alipay):
 * billing hosts that no registry serves. Every agent answers unpaid (the user cancelled); only a test's own
 * call to {@link #answerPaidForTest(boolean)} makes it answer paid.
 */
public final class PayAgents {

    private static boolean paid;

    private PayAgents() {}

    /** Asks the agent to pay; true only when it was paid. */
    public static boolean pay(String agent, String path, double price) {
        return paid;
    }

    /** For tests only. */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }
}
