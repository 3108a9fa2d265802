// Stand-in for the Giphy SDK's ListMediaResponse (com.giphy.sdk.core.network.response), which no
// registry serves: a reply carrying a list of media.
package com.giphy.sdk.core.network.response

import com.giphy.sdk.core.models.Media

class ListMediaResponse(val data: List<Media>? = null)
