package app.search2;

import android.view.MotionEvent;
import android.view.View;

import app.keyboard.FeedbackPrompter;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;

/**
 * Hides the keyboard whenever the search list is touched.
 */
public final class SearchAllTouchListener implements View.OnTouchListener {

  public final SearchAllFragment fragment;

  public SearchAllTouchListener(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    FeedbackPrompter.hideKeyboard(fragment);
    // Returning false leaves the event unconsumed, so scrolling and clicks still work.
    return false;
  }
}
