package profile

import Ln.a_2

import model.UpdateProfileResponse

/**
 * Subclassing a_2 with a concrete argument keeps UpdateProfileResponse in the type passed to Gson.
 */
public class UpdateProfileResponseType : a_2<UpdateProfileResponse>() {
}
