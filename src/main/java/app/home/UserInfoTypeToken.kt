/*
 * Gson type token that UserInfoListener uses to parse UserProfileResponse JSON.
 */
package app.home

import app.account.model.UserProfileResponse
import com.google.gson.reflect.TypeToken

class UserInfoTypeToken : TypeToken<UserProfileResponse>()
