/*
 * Gson TypeToken for TalbevoLeanTokenResponse that supplies the runtime Type the payment request
 * parser uses.
 */
package payment

import com.google.gson.reflect.TypeToken
import app.config2.TalbevoLeanTokenResponse

class PaymentResponseType : TypeToken<TalbevoLeanTokenResponse>()
