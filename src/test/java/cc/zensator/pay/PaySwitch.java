package cc.zensator.pay;

/**
 * Tests only: switches the billing stand-in to paid, to reach the app's paid branch.
 */
public final class PaySwitch {

    private PaySwitch() {
    }

    public static void paid(boolean paid) {
        PayFactory.paid = paid;
    }
}
