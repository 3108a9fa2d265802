/*
 * A closed set of stateless UI events passed to action callbacks. The explore grid sends
 * SelectEvent when a card is tapped.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai

sealed class VelvilixAiEvent {
    object RetryEvent : VelvilixAiEvent()
    object BackEvent : VelvilixAiEvent()
    object ShareEvent : VelvilixAiEvent()
    object RefreshEvent : VelvilixAiEvent()
    object OpenEvent : VelvilixAiEvent()
    object CloseEvent : VelvilixAiEvent()
    object SelectEvent : VelvilixAiEvent()
    object DismissEvent : VelvilixAiEvent()
}
