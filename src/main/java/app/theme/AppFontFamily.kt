package app.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font family for text set outside the typography: the primary styles' family.
 */
val AppFontFamily: FontFamily = TextStyles.primaryStyles
