package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout paragraph_writer_ai: the root and the views the code uses. */
public final class ParagraphWriterAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvGenerate;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final SeekBar seekBarThird;

  @NonNull
  public final Group group;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvParagraphResponse;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvReWrite;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatButton regenerateButton;

  private ParagraphWriterAiBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvGenerate, @NonNull AppCompatEditText etInput, @NonNull AppCompatEditText inputField, @NonNull SeekBar seekBarFirst, @NonNull SeekBar seekBarSecond, @NonNull SeekBar seekBarThird, @NonNull Group group, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout resultLayout, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvParagraphResponse, @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvReWrite, @NonNull AppCompatTextView tvShare, @NonNull AppCompatButton regenerateButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvGenerate = tvGenerate;
    this.etInput = etInput;
    this.inputField = inputField;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.seekBarThird = seekBarThird;
    this.group = group;
    this.progressBar = progressBar;
    this.resultLayout = resultLayout;
    this.scrollView = scrollView;
    this.tvParagraphResponse = tvParagraphResponse;
    this.tvResult = tvResult;
    this.tvReWrite = tvReWrite;
    this.tvShare = tvShare;
    this.regenerateButton = regenerateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphWriterAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphWriterAiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paragraph_writer_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphWriterAiBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvTitle;
    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvGenerate;
    AppCompatTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
    if (tvGenerate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.etInput;
    AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
    if (etInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.inputField;
    AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.seekBarFirst;
    SeekBar seekBarFirst = ViewBindings.findChildViewById(rootView, id);
    if (seekBarFirst == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.seekBarSecond;
    SeekBar seekBarSecond = ViewBindings.findChildViewById(rootView, id);
    if (seekBarSecond == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.seekBarThird;
    SeekBar seekBarThird = ViewBindings.findChildViewById(rootView, id);
    if (seekBarThird == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.group;
    Group group = ViewBindings.findChildViewById(rootView, id);
    if (group == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.resultLayout;
    ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
    if (resultLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.scrollView;
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvParagraphResponse;
    AppCompatTextView tvParagraphResponse = ViewBindings.findChildViewById(rootView, id);
    if (tvParagraphResponse == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvResult;
    AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
    if (tvResult == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvReWrite;
    AppCompatTextView tvReWrite = ViewBindings.findChildViewById(rootView, id);
    if (tvReWrite == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvShare;
    AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
    if (tvShare == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.regenerateButton;
    AppCompatButton regenerateButton = ViewBindings.findChildViewById(rootView, id);
    if (regenerateButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new ParagraphWriterAiBinding((ConstraintLayout) rootView, toolbar, tvTitle, tvGenerate, etInput, inputField, seekBarFirst, seekBarSecond, seekBarThird, group, progressBar, resultLayout, scrollView, tvParagraphResponse, tvResult, tvReWrite, tvShare, regenerateButton);
  }
}
