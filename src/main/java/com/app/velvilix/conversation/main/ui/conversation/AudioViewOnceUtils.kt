package com.app.velvilix.conversation.main.ui.conversation

/**
 * Utility object for managing AudioViewOnce feature state
 * Provides a centralized way to check if the feature is enabled
 */
object AudioViewOnceUtils {
    
    /**
     * Flag to check if AudioViewOnce feature is enabled
     */
    private var isAudioViewOnceEnabled: Boolean = false
    
    /**
     * Check if AudioViewOnce feature is enabled
     * @return true if enabled, false otherwise
     */
    fun isAudioViewOnceEnabled(): Boolean {
        // Defaults to false, so the feature stays off until setAudioViewOnceEnabledFlag(true) is
        // called.
        return isAudioViewOnceEnabled
    }
    
    /**
     * Set the AudioViewOnce feature enabled flag
     * @param flag true to enable, false to disable
     */
    fun setAudioViewOnceEnabledFlag(flag: Boolean) {
        // Process-wide state held only in memory, reset to false on restart.
        isAudioViewOnceEnabled = flag
    }
}
