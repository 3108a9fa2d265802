package app.network.config

/**
 * Network settings of the environment the app runs against; config holds the current
 * environment's GradleConfig.
 */
class EnvironmentConfigFactory(val config: EnvConfig) {

    class EnvConfig(val config: GradleConfig) {

        /**
         * The hex AES key that AesGcmEncryption and RequestMapper turn into a key spec.
         */
        fun secretHexKey(): String = config.encKey
    }
}
