package com.app.velvilix.conversation.main.ui.interfaces;

import java.util.List;

/**
 * Indicates when list of results of a search is available.
 */
public interface OnSearchResultsAvailable {

    /**
     * Called when list of search results is available.
     *
     * @param results  The list of results found.
     * @param accounts The accounts found.
     */
    void onSearchResultsAvailable(List<String> results, List accounts);
}
