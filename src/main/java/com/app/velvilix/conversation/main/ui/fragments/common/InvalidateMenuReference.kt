/*
 * Returns invalidateMenu bound to this fragment as a callable reference.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

fun ConversationOverviewBaseFragment.invalidateMenuReference() = this::invalidateMenu
