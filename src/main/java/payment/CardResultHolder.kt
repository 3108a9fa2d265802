/*
 * Gson type token that fixes the generic type to CardResponseModel.
 */
package payment

import card.CardResponseModel
import com.google.gson.reflect.TypeToken

class CardResultHolder : TypeToken<CardResponseModel>()
