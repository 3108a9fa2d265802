/*
 * Supplies the reflected response type that the view model's JSON parsing uses.
 */
package app.bank.callbacks

import com.google.gson.reflect.TypeToken
import app.payments.dto.BanksListResponse

class AccountListTypeToken : TypeToken<BanksListResponse>() {}
