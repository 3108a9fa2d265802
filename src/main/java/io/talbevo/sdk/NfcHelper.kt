package io.talbevo.sdk

/**
 * NFC adapter access of a reader screen (foreground dispatch of the tag to the screen).
 */
class NfcHelper
