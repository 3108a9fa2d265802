/*
 * Gson type token that captures the nullable OfferSignal type for deserialization.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.google.gson.reflect.TypeToken

internal class OfferSignalType : TypeToken<OfferSignal?>()
