/*
 * Declares a class with no members, so an instance carries no data beyond its type.
 */
package com.app.velvilix.conversation.main.calling.event

class ProfileImageUpdate
