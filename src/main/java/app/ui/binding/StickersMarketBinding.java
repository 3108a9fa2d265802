package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.stickers_market: a FrameLayout root and its views recyclerViewStickerMarket, textViewErrorStickerMarket, progressBarStickerMarket.
 */
public final class StickersMarketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewStickerMarket;

  @NonNull
  public final AppCompatTextView textViewErrorStickerMarket;

  @NonNull
  public final ProgressBar progressBarStickerMarket;

  private StickersMarketBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewStickerMarket, @NonNull AppCompatTextView textViewErrorStickerMarket, @NonNull ProgressBar progressBarStickerMarket) {
    this.rootView = rootView;
    this.recyclerViewStickerMarket = recyclerViewStickerMarket;
    this.textViewErrorStickerMarket = textViewErrorStickerMarket;
    this.progressBarStickerMarket = progressBarStickerMarket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickersMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stickers_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersMarketBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerViewStickerMarket;
      RecyclerView recyclerViewStickerMarket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStickerMarket == null) {
        break missingId;
      }

      id = R.id.textViewErrorStickerMarket;
      AppCompatTextView textViewErrorStickerMarket = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorStickerMarket == null) {
        break missingId;
      }

      id = R.id.progressBarStickerMarket;
      ProgressBar progressBarStickerMarket = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStickerMarket == null) {
        break missingId;
      }

      return new StickersMarketBinding((FrameLayout) rootView, recyclerViewStickerMarket, textViewErrorStickerMarket, progressBarStickerMarket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
