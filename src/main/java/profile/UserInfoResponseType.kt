package profile

import Ln.a_2

import model.UserInfoResponse

/**
 * Subclassing a_2 with a concrete argument keeps UserInfoResponse in the type passed to Gson.
 */
public class UserInfoResponseType : a_2<UserInfoResponse>() {
}
