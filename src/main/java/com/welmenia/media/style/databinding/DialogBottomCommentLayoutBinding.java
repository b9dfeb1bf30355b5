/*
 * Gives typed access to R.layout.dialog_bottom_comment_layout: its LinearLayout root, held in two
 * fields, and five child views. inflate creates the layout and passes its root to bind. bind looks
 * up input_root, input, text_length, tv_rule and btn_commit in turn and throws, naming the first
 * one missing.
 */
package com.welmenia.media.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welmenia.media.style.R;

/**
 * Holds the views of R.layout.dialog_bottom_comment_layout that the code uses. Every field is non-null because the
 * constructor is reached only after bind found each view.
 */
public final class DialogBottomCommentLayoutBinding implements ViewBinding {
  /**
   * The root that getRoot returns. The trailing underscore keeps it apart from the public rootView
   * field.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * The same object as rootView_, since bind passes its one root argument for both. It is not
   * looked up by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputRoot;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView textLength;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView btnCommit;

  /**
   * Takes the root twice, first for getRoot and then for the public field.
   */
  private DialogBottomCommentLayoutBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView, @NonNull LinearLayout inputRoot, @NonNull AppCompatEditText input, @NonNull AppCompatTextView textLength, @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView btnCommit) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.inputRoot = inputRoot;
    this.input = input;
    this.textLength = textLength;
    this.tvRule = tvRule;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogBottomCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attachToRoot is false. When asked, the root is
    // attached below instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCommentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.input_root;
      LinearLayout inputRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputRoot == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.text_length;
      AppCompatTextView textLength = ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      AppCompatTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Both root parameters come from the same cast, so the view given to bind must be a
      // LinearLayout.
      return new DialogBottomCommentLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView, inputRoot, input, textLength, tvRule, btnCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
