package app.lean.flow

import com.app.velvilix.R
import com.app.velvilix.VelvilixApp as BaseApplication
import android.app.Activity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import me.leantech.link.android.Lean

class LeanManager {
    internal var leanAppToken: String? = null
    /**
     * Created on first use and shared by every connect and pay call; each call sets the app token
     * on this same builder before building.
     */
    internal val leanBuilder: Lazy<Lean.Builder> = lazy {
        Lean.Builder(BaseApplication.context)
    }

    fun setAppToken(token: String) {
        leanAppToken = token
    }

    /**
     * The lean token of the last token reply.
     */
    var token: String? = null

    /** Keeps the lean tokens of a token reply: the access token and the app token. */
    fun setToken(response: app.config2.TalbevoLeanTokenResponse) {
        token = response.result.leanAccessToken
        appId = response.result.leanAppToken
    }

    /**
     * The Lean app id of the last token reply: the app token the SDK is built with.
     */
    var appId: String?
        get() = leanAppToken
        set(value) {
            leanAppToken = value
        }

    /**
     * The linking flow in the form the bank-link view model calls it; see connect.
     */
    fun createFlow(
        activity: Activity,
        customerId: String,
        bankId: String,
        paymentDestinationId: String,
        leanAccessToken: String
    ): Flow<Lean.Response> = connect(activity, customerId, bankId, paymentDestinationId, leanAccessToken)

    fun connect(
        activity: Activity,
        customerId: String,
        bankId: String,
        paymentDestinationId: String,
        leanAccessToken: String
    ): Flow<Lean.Response> = callbackFlow {
        // Read when the flow is collected, not when connect() is called, so an unset token fails
        // inside the collector.
        val appToken = leanAppToken
            ?: throw IllegalStateException("Lean App Token has not been set. Call setAppToken() first.")
        val lean = leanBuilder.value
            .setAppToken(appToken)
            .build()
        val permissions = arrayListOf(
            Lean.UserPermissions.IDENTITY,
            Lean.UserPermissions.ACCOUNTS,
            Lean.UserPermissions.TRANSACTIONS,
            Lean.UserPermissions.BALANCE,
            Lean.UserPermissions.PAYMENTS)

        val customization = buildCustomization(activity)

        lean.connect(
            activity,
            customerId,
            bankId,
            paymentDestinationId,
            permissions,
            customization,
            null,
            null,
            null,
            null,
            null,
            null,
            leanAccessToken,
            object : Lean.Listener {
                override fun onResponse(response: Lean.Response) {
                    trySend(response)
                    // Closing after the first response completes the flow, so collectors get
                    // exactly one value.
                    channel.close()
                }
            })
        // Suspends until the listener closes the channel or the collector cancels; callbackFlow
        // throws if the block returns without awaitClose.
        awaitClose { }
    }

    /** The Lean payment of a payment intent from the given account: one response (LeanServiceCall). */
    fun fetchFlow(activity: Activity, paymentIntentId: String, accountId: String, leanAccessToken: String): Flow<Lean.Response> =
        LeanServiceCall(this, activity, paymentIntentId, accountId, leanAccessToken).pay()

    internal fun buildCustomization(activity: Activity): Lean.Customization {
        val customization = Lean.Customization()
        // Colours are passed to the SDK as string resource values.
        customization.themeColor = activity.getString(R.string.mg_accent)
        customization.buttonTextColor = activity.getString(R.string.mg_white)
        customization.linkColor = activity.getString(R.string.mg_text_secondary)
        customization.overlayColor = activity.getString(R.string.mg_purple)
        customization.buttonBorderRadius = "10"
        customization.dialogMode = "uncontained"
        return customization
    }
}
