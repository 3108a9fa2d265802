/*
 * Holds optional repository options; the setter only stores the value.
 */
package app.sdk

import sdkdata.SdkRepositoryOptions

class SdkConfigBuilder {

    var repository: SdkRepositoryOptions? = null
        set(value) {
            field = value
        }
}
