package app.settings.model2

/**
 * Posted on the EventBus when the user's wallet type has changed; the wallet screens reload their
 * wallet types when they receive it.
 */
class ShowEvent
