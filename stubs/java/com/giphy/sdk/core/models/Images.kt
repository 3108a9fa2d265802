// Stand-in for the Giphy SDK's Images model (com.giphy.sdk.core.models), which no registry serves: the
// renditions of one Media.
package com.giphy.sdk.core.models

class Images(val fixedWidth: Image? = null)
