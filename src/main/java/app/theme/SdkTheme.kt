/*
 * Holds color resource ids rather than color values, and each one must be resolved through Android
 * resources before it can be drawn.
 */
package app.theme

import androidx.annotation.ColorRes
import com.app.velvilix.R

/**
 * Every field has a resource default, so calling the constructor with no arguments gives the full
 * default theme, and single colors can be overridden by name.
 */
data class SdkTheme(
    @ColorRes
    val appPrimaryColor: Int = R.color.blue_4,

    @ColorRes
    val appPrimaryDarkColor: Int = R.color.blue_4,

    @ColorRes
    val appSecondaryColor: Int = R.color.white_2,

    @ColorRes
    val textPrimaryColor: Int = R.color.velvilix_pay_cereluim_blue,

    @ColorRes
    val textSecondaryColor: Int = R.color.trypognon,

    @ColorRes
    val subTextColor: Int = R.color.blanchedAlmond,

    @ColorRes
    val textLightColor: Int = R.color.white_2,

    @ColorRes
    val iconPrimaryColor: Int = R.color.blue_4,

    @ColorRes
    val iconSecondaryColor: Int = R.color.white_2,

    @ColorRes
    val secondaryActionColor: Int = R.color.corn_flower_blue,
)
