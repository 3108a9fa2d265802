package com.app.velvilix.conversation.main.generator

import app.call.SecureSettings

/**
 * Base of the stanza generators; each is built with the app's preferences.
 */
abstract class AbstractGenerator(protected val preferenceManager: SecureSettings)
