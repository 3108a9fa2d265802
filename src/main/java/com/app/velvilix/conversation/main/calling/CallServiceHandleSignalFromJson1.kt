package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.OfferSignal

/**
 * Parses an offer signal payload.
 */
internal fun CallService.offerSignalFromJson(json: String): OfferSignal = fromJson(json)
