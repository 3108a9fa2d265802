/*
 * Runs one Lean payment as a flow that emits the single SDK response and then closes;
 * LeanManager.fetchFlow creates it with a payment intent id and an account id, and pay reuses that
 * manager's builder, app token and customization.
 */
package app.lean.flow

import android.app.Activity
import app.log.Logger2 as Logger3
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import me.leantech.link.android.Lean

class LeanServiceCall(
    private val manager: LeanManager,
    private val activity: Activity,
    private val customerId: String,
    private val paymentDestinationId: String,
    private val leanAccessToken: String) {

    fun pay(): Flow<Lean.Response> = callbackFlow {
        // Throws when the flow is collected, not when it is created, if no app token has been set
        // through setAppToken or appId.
        val appToken = manager.leanAppToken
            ?: throw IllegalStateException("Lean App Token has not been set. Call setAppToken() first.")
        val lean = manager.leanBuilder.value
            .setAppToken(appToken)
            .build()

        val customization = manager.buildCustomization(activity)

        lean.pay(
            activity,
            customerId,
            "",
            paymentDestinationId,
            false,
            customization,
            null,
            null,
            null,
            leanAccessToken,
            object : Lean.Listener {
                override fun onResponse(response: Lean.Response) {
                    Logger3.log("PayResponse", Gson().toJson(response))
                    trySend(response)
                    channel.close()
                }
            }
        )
        // Keeps the producer suspended until the listener closes the channel; without it
        // callbackFlow throws when the block returns.
        awaitClose { }
    }
}
