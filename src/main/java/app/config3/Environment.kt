/*
 * Holds one environment's host, four ICE server entries, two environment values and an activation
 * key. Its hash and its text output also take in the shared Giphy key from ConversationInfo.
 */
package app.config3

data class Environment(val envHost: String,
                  val iceServer1: String,
                  val iceServer2: String,
                  val iceServer3: String,
                  val iceServer4: String,
                  val env1: String, val env2: String, val zActivationKey: String
) {
    // The Giphy key takes part in the hash between ENV2 and the activation key.
    override fun hashCode(): Int {
        var result = envHost.hashCode()
        result = result * 31 + iceServer1.hashCode()
        result = result * 31 + iceServer2.hashCode()
        result = result * 31 + iceServer3.hashCode()
        result = result * 31 + iceServer4.hashCode()
        result = result * 31 + env1.hashCode()
        result = result * 31 + env2.hashCode()
        // The Giphy key is a single companion constant, so it adds the same term for every
        // Environment, and two equal instances still hash alike.
        result = result * 31 + CommunicationUrlHolder.ConversationInfo.giphyKey.hashCode()
        result = result * 31 + zActivationKey.hashCode()
        return result
    }

    override fun toString(): String {
        // Each field is labelled with an upper-case name, and the GIPHY_API_KEY value is read from
        // ConversationInfo rather than from this object.
        return "Environment(ENV_HOST=$envHost," +
                " ICE_1=$iceServer1," +
                " ICE_2=$iceServer2," +
                " ICE_3=$iceServer3," +
                " ICE_4=$iceServer4," +
                " ENV1=$env1," +
                " ENV2=$env2," +
                " GIPHY_API_KEY=${CommunicationUrlHolder.ConversationInfo.giphyKey}," +
                " Z_ACTIVATION_KEY=$zActivationKey)"
    }
}
