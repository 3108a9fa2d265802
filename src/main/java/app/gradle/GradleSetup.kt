/*
 * Keeps the given GradleRoot as fgRoot; the config factory argument is not stored.
 */
package app.gradle

import app.network.config.EnvironmentConfigFactory
import root.GradleRoot

class GradleSetup(
    @JvmField val fgRoot: GradleRoot,
    gradleUtil: EnvironmentConfigFactory,
)
