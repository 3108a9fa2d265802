/*
 * Gson type token for parsing an AddBillAccountResponse at runtime.
 */
package app.billpayment2

import billpayment.AddBillAccountResponse
import com.google.gson.reflect.TypeToken

class AddBillResponseTypeToken : TypeToken<AddBillAccountResponse>()
