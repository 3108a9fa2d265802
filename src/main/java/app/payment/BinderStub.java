/*
 * Abstract local binder that serves as its own interface object and answers the
 * interface-descriptor query itself.
 */
package app.payment;

public abstract class BinderStub extends android.os.Binder implements android.os.IInterface {

    @Override
    public final android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        // An interface query gets a fixed descriptor string written to reply; every other code
        // falls through to the default Binder handling.
        if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.samsung.android.sdk.samsungpay.v2.ISPartnerAppDeathDetector");
            return true;
        } else {
            /* invoke parent's onTransact() */
            return super.onTransact(code, data, reply, flags);
        }
    }
}
