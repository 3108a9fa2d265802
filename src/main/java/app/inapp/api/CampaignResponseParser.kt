package app.inapp.api

import sdk.internal.model.SdkInstance2

/**
 * Parses the in-app campaigns of a server response for one SDK instance (log tag
 * "InApp_8.7.1_Parser").
 */
internal class CampaignResponseParser(private val sdkInstance: SdkInstance2)
