/*
 * Names DATA_CENTER_1 as the default data center.
 */
package app.initialisation

import core.properties.DataCenter

internal object EnvironmentConstants {
    val defaultDataCenter = DataCenter.DATA_CENTER_1
}
