/*
 * Gives typed access to the twelve child views of R.layout.app_common_item_19 and its LinearLayout
 * root. Both inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * view by id in a fixed order and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. bind can also be called on a view inflated
 * elsewhere, as long as its root is a LinearLayout holding all twelve ids.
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
 * Holds the views of R.layout.app_common_item_19 that the code uses. Every field is non-null because the
 * constructor is reached only after bind found each view.
 */
public final class AppCommonItem19Binding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns. bind never searches for it; it only casts the view
   * it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field, this is found with findChildViewById, which searches the root's
   * descendants but never the root itself, so how deeply a view is nested in the layout does not
   * matter.
   */
  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatTextView commentName;

  @NonNull
  public final AppCompatTextView commentTvTop;

  @NonNull
  public final AppCompatTextView commentStatus;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView atlasMessage;

  @NonNull
  public final LinearLayout liFeedback;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvCommentTime;

  @NonNull
  public final AppCompatTextView tvCommentReply;

  /**
   * Private, so instances come only from bind, which passes the views in this order.
   */
  private AppCommonItem19Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivHead, @NonNull AppCompatTextView commentName, @NonNull AppCompatTextView commentTvTop, @NonNull AppCompatTextView commentStatus, @NonNull LinearLayout llLike, @NonNull AppCompatImageView ivLike, @NonNull AppCompatTextView tvLike, @NonNull AppCompatTextView atlasMessage, @NonNull LinearLayout liFeedback, @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvCommentTime, @NonNull AppCompatTextView tvCommentReply) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.commentName = commentName;
    this.commentTvTop = commentTvTop;
    this.commentStatus = commentStatus;
    this.llLike = llLike;
    this.ivLike = ivLike;
    this.tvLike = tvLike;
    this.atlasMessage = atlasMessage;
    this.liFeedback = liFeedback;
    this.tvFeedback = tvFeedback;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentReply = tvCommentReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCommonItem19Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonItem19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent;
    // attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.app_common_item_19, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonItem19Binding bind(@NonNull View rootView) {
    // Always set before a lookup, so after a break it still names the view that was missing.
    int id;
    // Leaving this labeled block early skips the remaining lookups and the constructor call.
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.comment_name;
      AppCompatTextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.comment_tv_top;
      AppCompatTextView commentTvTop = ViewBindings.findChildViewById(rootView, id);
      if (commentTvTop == null) {
        break missingId;
      }

      id = R.id.comment_status;
      AppCompatTextView commentStatus = ViewBindings.findChildViewById(rootView, id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.atlas_message;
      AppCompatTextView atlasMessage = ViewBindings.findChildViewById(rootView, id);
      if (atlasMessage == null) {
        break missingId;
      }

      id = R.id.li_feedback;
      LinearLayout liFeedback = ViewBindings.findChildViewById(rootView, id);
      if (liFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      AppCompatTextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      AppCompatTextView tvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReply == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AppCommonItem19Binding((LinearLayout) rootView, ivHead, commentName, commentTvTop, commentStatus, llLike, ivLike, tvLike, atlasMessage, liFeedback, tvFeedback, tvCommentTime, tvCommentReply);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
