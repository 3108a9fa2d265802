package app.evaluation

/**
 * Device settings by key: [getSetting] for keys such as "font_scale" and "end_button_behavior",
 * [getString] for keys such as "http_proxy" and "development_settings_enabled".
 */
interface SettingsSource {
    fun getSetting(key: String): String

    fun getString(key: String): String
}
