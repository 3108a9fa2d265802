package profile

import Ln.a_2

import app.account.model.UserProfileResponse

/**
 * Subclassing a_2 with a concrete argument keeps UserProfileResponse in the type passed to Gson.
 */
public class ProfileResponseType : a_2<UserProfileResponse>() {
}
