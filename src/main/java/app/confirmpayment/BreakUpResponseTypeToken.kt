/*
 * Gives Gson the CreatePaymentResponse type that SubmitConfirmationCallback parses replies into.
 */
package app.confirmpayment

import com.google.gson.reflect.TypeToken
import adddetails.model.CreatePaymentResponse

class BreakUpResponseTypeToken : TypeToken<CreatePaymentResponse>()
