/*
 * Captures CardListResponse as a full generic type for Gson deserialization.
 */
package payment

import app.card.model.CardListResponse
import com.google.gson.reflect.TypeToken

class CardListType : TypeToken<CardListResponse>()
