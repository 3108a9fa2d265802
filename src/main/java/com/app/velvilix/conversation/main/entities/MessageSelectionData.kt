/*
 * Mutable holder for one list position, -1 when unset, plus flags for highlight and multi-select
 * requests and their shown state; being a data class, it compares by value.
 */
package com.app.velvilix.conversation.main.entities

data class MessageSelectionData(var position : Int = -1,
                                                           var isHighlightRequest : Boolean = false,
                                                           var showHighlight : Boolean = false,
                                                           var isHighlightAutoHide : Boolean = false,
                                                           var isMultiSelectRequest : Boolean = false,
                                                           var showSelectionView : Boolean = false)
