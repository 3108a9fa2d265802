package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.stickers_market_details: a LinearLayout root and its views textViewStickersMarketDetailTitle, textViewStickersMarketDetailPackDetails, buttonStickersMarketDetailDownload, textViewErrorStickerMarket, progressBarStickerMarket, recyclerViewDetails.
 */
public final class StickersMarketDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewStickersMarketDetailTitle;

  @NonNull
  public final AppCompatTextView textViewStickersMarketDetailPackDetails;

  @NonNull
  public final AppCompatButton buttonStickersMarketDetailDownload;

  @NonNull
  public final AppCompatTextView textViewErrorStickerMarket;

  @NonNull
  public final ProgressBar progressBarStickerMarket;

  @NonNull
  public final RecyclerView recyclerViewDetails;

  private StickersMarketDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textViewStickersMarketDetailTitle, @NonNull AppCompatTextView textViewStickersMarketDetailPackDetails, @NonNull AppCompatButton buttonStickersMarketDetailDownload, @NonNull AppCompatTextView textViewErrorStickerMarket, @NonNull ProgressBar progressBarStickerMarket, @NonNull RecyclerView recyclerViewDetails) {
    this.rootView = rootView;
    this.textViewStickersMarketDetailTitle = textViewStickersMarketDetailTitle;
    this.textViewStickersMarketDetailPackDetails = textViewStickersMarketDetailPackDetails;
    this.buttonStickersMarketDetailDownload = buttonStickersMarketDetailDownload;
    this.textViewErrorStickerMarket = textViewErrorStickerMarket;
    this.progressBarStickerMarket = progressBarStickerMarket;
    this.recyclerViewDetails = recyclerViewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersMarketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickersMarketDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stickers_market_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersMarketDetailsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textViewStickersMarketDetailTitle;
      AppCompatTextView textViewStickersMarketDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStickersMarketDetailTitle == null) {
        break missingId;
      }

      id = R.id.textViewStickersMarketDetailPackDetails;
      AppCompatTextView textViewStickersMarketDetailPackDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewStickersMarketDetailPackDetails == null) {
        break missingId;
      }

      id = R.id.buttonStickersMarketDetailDownload;
      AppCompatButton buttonStickersMarketDetailDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonStickersMarketDetailDownload == null) {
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

      id = R.id.recyclerViewDetails;
      RecyclerView recyclerViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetails == null) {
        break missingId;
      }

      return new StickersMarketDetailsBinding((LinearLayout) rootView, textViewStickersMarketDetailTitle, textViewStickersMarketDetailPackDetails, buttonStickersMarketDetailDownload, textViewErrorStickerMarket, progressBarStickerMarket, recyclerViewDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
