/*
 * One country entry with a name, a name code and a phone code.
 */
package com.core.data.register.countryselect.model

import androidx.annotation.Keep

@Keep
data class CountryResponse(var name:String?,
                           var name_code:String?,
                           var phone_code:String?)
