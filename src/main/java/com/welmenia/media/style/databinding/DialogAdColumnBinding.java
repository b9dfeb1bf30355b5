/*
 * Gives typed access to R.layout.dialog_ad_column's LinearLayout root and its four child views.
 * Both inflate overloads end in bind, which looks up ad_image, ad_title, ad_cancel and ad_sure in
 * that order and returns a binding only when all four exist. The first absent view stops the
 * search and is named in the exception.
 */
package com.welmenia.media.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welmenia.media.style.R;

/**
 * Holds the views of R.layout.dialog_ad_column that the code uses. Every field is non-null because the
 * constructor is reached only after bind found each view.
 */
public final class DialogAdColumnBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view passed to bind, cast to LinearLayout, not a child found
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final AppCompatTextView adCancel;

  @NonNull
  public final AppCompatTextView adSure;

  private DialogAdColumnBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView adImage, @NonNull AppCompatTextView adTitle, @NonNull AppCompatTextView adCancel, @NonNull AppCompatTextView adSure) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.adCancel = adCancel;
    this.adSure = adSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root's own layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog layout's root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_ad_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdColumnBinding bind(@NonNull View rootView) {
    // Holds the id tried last, which is the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.ad_image;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.ad_cancel;
      AppCompatTextView adCancel = ViewBindings.findChildViewById(rootView, id);
      if (adCancel == null) {
        break missingId;
      }

      id = R.id.ad_sure;
      AppCompatTextView adSure = ViewBindings.findChildViewById(rootView, id);
      if (adSure == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new DialogAdColumnBinding((LinearLayout) rootView, adImage, adTitle, adCancel, adSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
