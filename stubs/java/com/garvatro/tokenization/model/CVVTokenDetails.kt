// Stand-in for the card-payment (Frames) SDK's CVVTokenDetails, which no registry serves here: the token
// of a tokenised CVV.
package com.garvatro.tokenization.model

class CVVTokenDetails(val token: String)
