// Stand-in for the Giphy SDK's GPHTheme (com.giphy.sdk.ui.themes), which no registry serves.
package com.giphy.sdk.ui.themes

enum class GPHTheme {
    Automatic, Light, Dark
}
