package com.galtero.sdk.ui.settings.deleteAccountReasons

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui2.Resource
import com.app.velvilix.R
import com.galtero.sdk.databinding.ActivityDeleteAccountReasonsBinding
import kotlinx.coroutines.launch
import profile.ProfileViewModel
import profile.SubmitNameAction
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
     * Lists the reasons; the account's deletion results (the profile view model's updateProfileStateFlow) are
     * followed while the screen lives: a deletion taken closes the screen, a refusal is shown.
     */
    override fun initUserInterface() {
        val views = binding as ActivityDeleteAccountReasonsBinding
        views.recyclerView.adapter = reasonAdapter
        reasonAdapter.submitList(resources.getStringArray(R.array.delete_account_reasons).toList())
        views.btnSubmit.setOnClickListener(this)
        lifecycleScope.launch {
            ViewModelProvider(this@DeleteAccountReasonsActivity)[ProfileViewModel::class.java].updateProfileStateFlow.collect {
                when (it) {
                    is Resource.SuccessResource<*> -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    is Resource.ErrorResource<*> -> dialogManager.showSimpleDialog(this@DeleteAccountReasonsActivity, description = it.message)
                    else -> {}
                }
            }
        }
    }

    /** The reason tapped in the list. */
    fun onItemClicked(reason: String) {
        this.reason = reason
    }

    /** Sends the chosen reason with the account's deletion (SubmitNameAction). */
    override fun onClick(v: View) {
        val chosen = reason ?: return
        lifecycleScope.launch { SubmitNameAction(ViewModelProvider(this@DeleteAccountReasonsActivity)[ProfileViewModel::class.java], chosen).invoke() }
    }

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
                // Must follow Loader.l so the setup runs after that step.
                `$velvilix$COI`()
            }

            /** The one instance the base constructor reads. */
            @JvmStatic private fun `$velvilix$COI`() {
                INSTANCE = ReasonsInvokeRef()
            }
        }

        /** The screen's binding inflated with the activity's inflater. */
        override fun invoke(p0: Any?): Any? = ActivityDeleteAccountReasonsBinding.inflate(p0 as LayoutInflater)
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

        /** A tapped reason goes to the activity's onItemClicked. */
        override fun invoke(p0: Any?): Any? {
            (boundReceiver as DeleteAccountReasonsActivity).onItemClicked(p0 as String)
            return Unit
        }
    }
}
