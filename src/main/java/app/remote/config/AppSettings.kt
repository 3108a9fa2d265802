package app.remote.config

/** The app settings section of the remote configuration; no reader takes a field of it. */
class AppSettings
