/*
 * The generated component's entry point for injecting the payment activity.
 */
package payment;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

public interface ActivityInjector {
    void injectActivity(VelvilixPaymentActivity activity);
}
