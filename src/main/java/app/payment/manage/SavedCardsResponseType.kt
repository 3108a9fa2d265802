package app.payment.manage

import com.google.gson.reflect.TypeToken
import fundin.model.SavedCardsResponse

/**
 * Keeps the SavedCardsResponse type for Gson on saved-cards replies.
 */
internal class SavedCardsResponseType :
    TypeToken<SavedCardsResponse?>()
