package app.messages.feed

import com.google.gson.reflect.TypeToken
import app.account.model.WrappedResultResponse

/**
 * Keeps the generic type available at runtime so Gson can deserialize WrappedResultResponse.
 */
class ResponseTypeToken : TypeToken<WrappedResultResponse>()
