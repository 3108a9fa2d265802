package app.network4

import app.network.config.EnvironmentConfigFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class HostnameMatchVerifier(
    private val config: EnvironmentConfigFactory.EnvConfig,
) : HostnameVerifier {
    /**
     * Accepts a host only if it exactly equals the configured host. Case counts, and the session
     * certificate must also match the host.
     */
    override fun verify(hostname: String, session: SSLSession?): Boolean {
        val currentHost = config.config.baseHost

        return currentHost == hostname && session != null &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
