package services

import javax.inject.Inject

/**
 * The PIN service of the app lock screen (MainLockActivity injects it). Its work is in the lock
 * screen's native steps; the tree calls no member of it.
 */
class PinManager @Inject constructor()
