/*
 * Static getters that read TalbevoSDK.appContainer afresh on every call and return its request
 * manager, helpers, API service and preferences, typed by the interface each getter declares.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.TalbevoSDK

/**
 * ContainerAccess is an internal SDK component used to expose the appContainer.
 */
object ContainerAccess {

    fun getNetworkRequestManager(): NetworkRequestManager {
        return TalbevoSDK.appContainer.networkRequestManager
    }

    fun getCardRepository(): ErrorReporter {
        return TalbevoSDK.appContainer.helpers
    }

    fun getSessionStore(): AnalyticsEventSender {
        return TalbevoSDK.appContainer.apiService
    }

    fun getCryptoProvider(): SessionPreferences {
        return TalbevoSDK.appContainer.preferences
    }

}
