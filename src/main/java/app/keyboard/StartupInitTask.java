/*
 * Runnable with two jobs chosen by mode. Mode 0 hooks a KeyboardHeightPopup's layout listener onto
 * the activity root and shows the popup. Any other mode initialises the push, in-app, card and RTT
 * modules for a Context. The target is cast according to the mode when the task runs, so a target
 * of the wrong type fails with ClassCastException. Module setup runs under the shared PhoneContact
 * lock and only while the SDK flag is enabled.
 */
package app.keyboard;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;

import app.cards4.CardHandlerProvider;
import app.cards4.CardHandler;
import app.errors.ErrorMessages;
import app.logging.AdapterRegistry;
import app.logging.Logger2;
import app.pushamp.PushAmpRegistry;
import app.push.PhoneContact;
import app.push.InitialisingModulesLogMessage;
import app.push.PushLogMessages;
import app.rtt.RttHandlerProvider;
import app.rtt.RttModule;
import app.sdk2.SdkFlags;
import iq.SyncScheduler;
import inapp.internal.InAppHandler;

import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.pushamp.PushAmpHandler;
import com.moengage.core.internal.push.pushkit.PushKitHandler;

import inapp.internal.InAppHandlerHolder;

public final class StartupInitTask implements Runnable {
    /**
     * 0 selects popup setup, and every other value selects module initialisation.
     */
    public final int mode;

    /**
     * A KeyboardHeightPopup for mode 0, a Context otherwise.
     */
    public final Object target;

    public StartupInitTask(Object context, int type) {
        this.mode = type;
        this.target = context;
    }

    @Override
    public final void run() {
        // Stays null and stands in as the window token when the popup has no content view.
        IBinder token = null;
        // mode 0 attaches and shows the keyboard popup, any other mode initialises the push modules
        switch (this.mode) {
            case 0:
                KeyboardHeightPopup popup = (KeyboardHeightPopup) this.target;
                View view = popup.getActivity().getWindow().getDecorView().getRootView();
                if (view != null) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer != null) {
                        // From here the popup's listener sees every layout pass of the root view,
                        // which is where keyboard height changes are measured.
                        observer.addOnGlobalLayoutListener(popup.getLayoutListener());
                    }
                }
                // A popup that is already showing is left alone.
                if (!popup.isShowing()) {
                    View contentView = popup.getContentView();
                    // showAtLocation needs a window token. If the content view is absent or not
                    // attached to a window, the popup is not shown and the task ends.
                    if ((contentView != null ? contentView.getWindowToken() : token) != null) {
                        // Gravity 0 (no gravity) at offset 0,0 puts the popup at the window's
                        // top-left corner.
                        popup.showAtLocation(popup.getContentView(), 0, 0, 0);
                        return;
                    }
                    return;
                }
                return;
            default:
                Context context = (Context) this.target;
                // Holding the shared lock keeps this setup from overlapping other code that
                // synchronises on the same object.
                synchronized (PhoneContact.lock) {
                    // While the SDK is disabled, nothing below runs and the task only takes and
                    // releases the lock.
                    if (SdkFlags.INSTANCE.getEnabled()) {
                        AdapterRegistry registry = Logger2.Companion.getRegistry();
                        Logger2.RegistryLogger.INSTANCE.logToRegistry(InitialisingModulesLogMessage.INSTANCE);
                        // The sync is scheduled before any push handler is called.
                        SyncScheduler.scheduleSync(context);
                        PushManager.INSTANCE.getClass();
                        // If any of the three push calls throws, the error is logged and the rest
                        // of this block is skipped. The module setup below still runs.
                        try {
                            PushBaseHandler baseHandler = PushManager.pushBaseHandler;
                            // Each handler is null-checked, so any handler that isn't set is
                            // skipped instead of failing.
                            if (baseHandler != null) {
                                baseHandler.onAppOpen(context);
                            }
                            FcmHandler fcmHandler = PushManager.fcmHandler;
                            if (fcmHandler != null) {
                                fcmHandler.registerForPushToken(context);
                            }
                            PushKitHandler pushKitHandler = PushManager.pushKitHandler;
                            if (pushKitHandler != null) {
                                pushKitHandler.onAppOpen(context);
                            }
                        } catch (Throwable th) {
                            AdapterRegistry registry2 = Logger2.Companion.getRegistry();
                            Logger2.RegistryLogger.INSTANCE.logToRegistry(1, th, ErrorMessages.INSTANCE);
                        }
                        // The module setup calls run in a fixed order: in-app, FCM, push amp,
                        // cards, then RTT, each only if its handler is set. Unlike the push calls
                        // above, they are outside the try, so an exception from one ends the task.
                        InAppHandler inAppHandler = InAppHandlerHolder.INSTANCE.getHandler();
                        if (inAppHandler != null) {
                            inAppHandler.initialiseModule(context);
                        }
                        PushManager.INSTANCE.getClass();
                        // The FCM handler is read again here, and its module is set up only after
                        // the token registration above.
                        FcmHandler fcmHandler2 = PushManager.fcmHandler;
                        if (fcmHandler2 != null) {
                            fcmHandler2.initialiseModule(context);
                        }
                        PushAmpHandler pushAmpHandler = PushAmpRegistry.handler;
                        if (pushAmpHandler != null) {
                            pushAmpHandler.initialiseModule(context);
                        }
                        CardHandler cardModule = CardHandlerProvider.handler;
                        if (cardModule != null) {
                            cardModule.initialiseModule(context);
                        }
                        RttModule rttModule = RttHandlerProvider.INSTANCE.getHandler();
                        if (rttModule != null) {
                            rttModule.initialiseModule(context);
                        }
                        // This closing log entry is written only when every step above returned
                        // without throwing.
                        Logger2.RegistryLogger.INSTANCE.logToRegistry(PushLogMessages.INSTANCE);
                    }
                }
                return;
        }
    }
}
