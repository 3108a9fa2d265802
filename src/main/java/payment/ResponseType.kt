/*
 * Gson TypeToken whose type DetailsStatusLoader passes to fromJson when parsing replies.
 */
package payment

import com.google.gson.reflect.TypeToken
import app.payments.dto.BanksListResponse

class ResponseType : TypeToken<BanksListResponse>()
