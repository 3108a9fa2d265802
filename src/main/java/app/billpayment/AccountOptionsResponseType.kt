/*
 * Gives Gson the full GetRechargeInfoResponse type for parsing account-options answers.
 */
package app.billpayment

import billpayment.GetRechargeInfoResponse
import com.google.gson.reflect.TypeToken as TypeReference

class AccountOptionsResponseType : TypeReference<GetRechargeInfoResponse>()
