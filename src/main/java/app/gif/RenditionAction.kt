/*
 * Pairs a rendition type with the step to take once that rendition has loaded.
 */
package app.gif

import com.giphy.sdk.core.models.enums.RenditionType

internal class RenditionAction(val type: RenditionType, val actionIfLoaded: LoadAction)
