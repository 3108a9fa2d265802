/*
 * Looks up the campaign status held by the network handler's local repository for a given context
 * and SDK instance. The fields are typed Any, so getPayload casts them back to Context and
 * SdkInstance2 and works only when they hold those types.
 */
package app.inapp.api

import android.content.Context
import app.instance.SdkInstanceRegistry
import org.json.JSONException
import sdk.internal.model.SdkInstance2
import sdk.internal.model.SdkStatus

internal class CampaignMetaFetcher {

    private val context: Any
    private val sdkInstance: Any

    constructor(context: Context, sdkInstance: SdkInstance2) {
        this.context = context
        this.sdkInstance = sdkInstance
    }

    constructor(sdkInstance: SdkInstance2, apiManager: ApiManager) {
        this.sdkInstance = CampaignResponseParser(sdkInstance)
        context = apiManager
    }

    @Throws(JSONException::class)
    fun getPayload(): SdkStatus {
        return SdkInstanceRegistry.getNetworkHandler(context as Context, sdkInstance as SdkInstance2)
            .localRepository
            .getCampaignStatus()
    }
}
