package app.network4

import app.network.config.EnvironmentConfigFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class ServerHostVerifier(
    private val config: EnvironmentConfigFactory.EnvConfig,
) : HostnameVerifier {
    /**
     * Exact, case-sensitive comparison against the configured host, and the session certificate
     * must match that host, so an unknown host is always rejected.
     */
    override fun verify(hostname: String, session: SSLSession?): Boolean {
        val expectedHost = config.config.baseHost

        return expectedHost == hostname && session != null &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
