package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

/** The app's typography for screens that use it directly: the one the theme is drawn with. */
val AppTypography: Typography = TextStyles.typography

/** Accent for icons and highlights. */
val AccentColor = ColorPalette.accent

/** Small label text above a value. */
val LabelColor = ColorPalette.success

/** Body text. */
val BodyTextColor = ColorPalette.textColor

/** Titles. */
val TitleTextColor = ColorPalette.textColor

/** Screen background. */
val ScreenBackground = ColorPalette.background

/** Background behind avatars and initials. */
val AvatarBackground = Color(0xFFDEE3EA)
