/*
 * Binder interface with one call that sends partner info to a remote service and returns its
 * parcelable answer. Proxy is the client side: asBinder and the call both use the remote field, so
 * remote must be set first.
 */
package app.payment;

import android.os.RemoteException;

public interface SamsungPayService extends android.os.IInterface {
    PreferenceManager2 getPaymentInfo(PartnerInfo partnerInfo) throws RemoteException;

    abstract class Stub2 extends android.os.Binder implements SamsungPayService {

        public static final int resultOk = 0;

        public static final class Proxy implements SamsungPayService {
            public android.os.IBinder remote;

            @Override
            public final android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public final PreferenceManager2 getPaymentInfo(PartnerInfo partnerInfo) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.ISSamsungPay");
                    // A leading 1 or 0 marks whether partnerInfo follows, so a null argument is
                    // sent as the 0 flag alone.
                    if ((partnerInfo != null)) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (!this.remote.transact(1, data, reply, 0)) {
                        int fallback = Stub2.resultOk;
                    }
                    // readException rethrows an exception reported by the remote side before any
                    // result is read.
                    reply.readException();

                    // The reply mirrors the request: a nonzero flag means a PreferenceManager2
                    // follows, and zero yields null.
                    return (0 != reply.readInt()) ? PreferenceManager2.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both pooled parcels are recycled on every path, exceptions included.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
