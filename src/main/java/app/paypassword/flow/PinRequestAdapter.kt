package app.paypassword.flow

import Ln.a_2
import app.account.model.InitCreatePinResponse

/**
 * This fixes a_2 to InitCreatePinResponse; all of its behaviour comes from a_2.
 */
class SetPinRequestAdapter : a_2<InitCreatePinResponse>()
