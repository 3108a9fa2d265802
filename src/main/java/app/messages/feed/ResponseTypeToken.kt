package app.messages.feed

import Ln.TypeToken
import app.account.model.WrappedResultResponse

/**
 * Keeps the generic type available at runtime so Gson can deserialize WrappedResultResponse.
 */
class ResponseTypeToken : TypeToken<WrappedResultResponse>()
