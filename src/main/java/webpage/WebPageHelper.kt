package webpage

/**
 * Helper that the in-app web page screen holds while a page is shown; the screen's native code
 * sets and uses it, the Kotlin side only keeps the reference.
 */
class WebPageHelper
