package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

/** The app's typography for screens that use it directly: the one the theme is drawn with. */
val AppTypography: Typography = TextStyles.typography

/** Accent for icons and highlights. */
val AccentColor = Color(0xFF3772FF)

/** Small label text above a value. */
val LabelColor = Color(0xFF80849C)

/** Body text. */
val BodyTextColor = Color(0xFF24283B)

/** Titles. */
val TitleTextColor = Color(0xFF24283B)

/** Screen background. */
val ScreenBackground = Color(0xFFF3F5F7)

/** Background behind avatars and initials. */
val AvatarBackground = Color(0xFFDEE3EA)
