package app.bank.callbacks

import Ln.a_2
import app.payments.dto.BanksListResponse

/**
 * Keeps the generic type so JSON parses into BanksListResponse.
 */
class AccountListTypeToken : a_2<BanksListResponse>() {}
