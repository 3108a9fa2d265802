package app.messages.feed

import com.google.gson.reflect.TypeToken
import app.account.model.PhoneContact

/**
 * Keeps the generic type available at runtime so Gson can deserialize PhoneContact.
 */
class ResponseTypeToken : TypeToken<PhoneContact>()
