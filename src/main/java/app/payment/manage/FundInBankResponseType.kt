package app.payment.manage

import com.google.gson.reflect.TypeToken
import fundin.model.SavedCardsResponse

/**
 * Keeps the SavedCardsResponse type for Gson on the saved cards' replies (FundInBankHandler).
 */
internal class FundInBankResponseType :
    TypeToken<SavedCardsResponse?>()
