@file:JvmName("CardHandlerProvider")

package app.cards4

import app.logging.Logger2

// Stays null when the cards module is not available.
@JvmField
val handler: CardHandler? = try {
    // Loaded by reflection so the core works without the cards module; any failure, including a
    // missing class, gives null.
    Class.forName("com.moengage.cards.core.internal.CardHandlerImpl").newInstance() as CardHandler
} catch (t: Throwable) {
    Logger2.RegistryLogger.logToRegistry(3, message = CardModuleMissingMessage)
    null
}
