package app.device2

/**
 * Source setting a [CollectionConfig] is built with; [FooterDefault] is the default one.
 */
abstract class FooterBinding
