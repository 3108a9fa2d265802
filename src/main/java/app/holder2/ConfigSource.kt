package app.holder2

/**
 * The source a holder's configuration comes from; the holders only carry it.
 */
interface ConfigSource
