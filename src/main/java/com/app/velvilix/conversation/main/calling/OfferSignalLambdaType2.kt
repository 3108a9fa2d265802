/*
 * Gson type token capturing the nullable OfferSignal type, the same type OfferSignalType captures.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.google.gson.reflect.TypeToken

internal class OfferSignalLambdaType2 : TypeToken<OfferSignal?>()
