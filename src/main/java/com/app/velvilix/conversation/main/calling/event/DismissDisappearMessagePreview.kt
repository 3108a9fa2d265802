/*
 * Empty class with no constructor arguments, fields or behaviour.
 */
package com.app.velvilix.conversation.main.calling.event

class DismissDisappearMessagePreview
