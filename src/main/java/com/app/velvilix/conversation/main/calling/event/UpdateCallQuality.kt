/*
 * Event carrying one Double, scaleResolutionDownBy, with no range check on it.
 */
package com.app.velvilix.conversation.main.calling.event

class UpdateCallQuality(val scaleResolutionDownBy: Double)
