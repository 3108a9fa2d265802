package app.remote.config

/** The campaigns section of the remote configuration; no reader takes a field of it. */
class Campaigns
