/*
 * Outcome of device authorization, with value equality over the success flag, the optional token
 * and the response code.
 */
package network.model

internal class DeviceAuthorizationResponse(
    val isSuccess: Boolean, val token: String?, val responseCode: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceAuthorizationResponse) return false

        if (isSuccess != other.isSuccess) return false
        if (token != other.token) return false
        if (responseCode != other.responseCode) return false

        return true
    }

    /**
     * A null token adds 0; e.g. true, null, 200 gives 1231, then 31*1231=38161, then
     * 31*38161+200=1183191.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + responseCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceAuthorizationResponse(isSuccess=$isSuccess, token=$token, responseCode=$responseCode)"
    }
}
