// Stand-in for the billing service (see README): it always answers that nothing was bought.
package billing;

import java.util.function.IntConsumer;

public class PurchaseManager {
    public static final int BILLING_OK = 0;
    private static final PurchaseManager INSTANCE = new PurchaseManager();
    private boolean initialized;

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initBilling(IntConsumer onResult, int timeoutMillis) {
        initialized = true;
        onResult.accept(BILLING_OK);
    }

    public boolean isPurchased() {
        return false;
    }
}
