package com.galtero.sdk.ui.settings.deleteAccountReasons

import android.view.View
import velvilix.Loader
import deleteaccount.DeleteAccountReasonsActivityBase
import deleteaccount.NativeFunction1Proxy
import app.settings.deleteaccount.DeleteReasonAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Lists the reasons for deleting the account.
 */
class DeleteAccountReasonsActivity :
    DeleteAccountReasonsActivityBase(ReasonsInvokeRef.INSTANCE),
    View.OnClickListener {

    /**
     * Loading the "velvilix" library must come before any Loader.l call or native method in this
     * class. Otherwise the first native call fails with UnsatisfiedLinkError.
     */
    companion object {
        /**
         * Shared by every instance of this activity, because it lives in the companion.
         */
        @JvmField var reasonIndex: Int = 0

        init {
            System.loadLibrary("velvilix")
            Loader.l(1881596734)
        }
    }

    /**
     * Starts null and stays null until a reason is set.
     */
    @JvmField var reason: String? = null

    /**
     * Created during construction, so the adapter already holds this activity before
     * initUserInterface runs.
     */
    @JvmField val reasonAdapter = DeleteReasonAdapter(
        ReasonClickReference(
            1, this, DeleteAccountReasonsActivity::class.java,
            "onItemClicked", "onItemClicked(Ljava/lang/String;)V", 0
        ),
        NativeFunction1Proxy(this, 0)
    )

    /**
     * Native. It needs the library loaded by the companion init.
     */
    override external fun initUserInterface()

    override external fun onClick(v: View)

    // Inflater reference for the base activity; the instance is set by native code.
    private class ReasonsInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        // INSTANCE is passed to the base constructor. Until `$velvilix$COI` has run it is null, and
        // the base class receives that null.
        companion object {
            @JvmField var INSTANCE: ReasonsInvokeRef? = null

            init {
                Loader.l(-1304596770)
                // Must follow Loader.l so the native setup runs after that step.
                `$velvilix$COI`()
            }

            @JvmStatic private external fun `$velvilix$COI`()
        }

        // Native. It needs the library loaded by the outer companion init.
        external override fun invoke(p0: Any?): Any?
    }

    // Item click handler handed to the reason list; its body is native.
    class ReasonClickReference(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int
    ) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
        Function1<Any?, Any?> {
        /**
         * The native invoke needs this Loader.l step to run first.
         */
        companion object {
            init {
                Loader.l(-888313530)
            }
        }

        external override fun invoke(p0: Any?): Any?
    }
}
