/*
 * Only holds the ConfigSource passed to its constructor; it has no other members.
 */
package app.holder2

import app.holder2.ConfigSource

class SettingsHolder(val source: ConfigSource)
