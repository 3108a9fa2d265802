/*
 * Gson type token carrying KycDetails as the generic type for deserializing.
 */
package app.call

import app.account.model.KycDetails
import com.google.gson.reflect.TypeToken

internal class DefaultResultLiveData : TypeToken<KycDetails>()
