package logging

/** The logging service's reply; the callers read no field of it. */
class LogResponse
