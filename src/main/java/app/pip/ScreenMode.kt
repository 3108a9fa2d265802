/*
 * Two modes; PipLayout applies margins only in PIP_SCREEN_MODE, zero otherwise.
 */
package app.pip

enum class ScreenMode {
    FULL_SCREEN_MODE,
    PIP_SCREEN_MODE,
}
