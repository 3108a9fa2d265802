/*
 * Abstract client base that passes context and partner config to ServiceBase and holds the
 * connection that subclasses post requests through; TAG is a shared, non-final log tag.
 */
package app.payment;

import android.content.Context;
import android.os.IInterface;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class PayClientBase extends ServiceBase {

    public static String TAG = "SPAYSDK:SamsungPayBase";
    public ServiceStub<IInterface> connection;

    public PayClientBase(Context context, PartnerInfo config) {
        super(context, config);
    }
}
