// Stand-in for the Giphy SDK's Media model (com.giphy.sdk.core.models), which no registry serves: a
// picked GIF, sticker or emoji with its renditions.
package com.giphy.sdk.core.models

class Media(val id: String = "", val images: Images = Images())
