/*
 * Gives typed access to the views of the activity_backend_optimize layout: a title bar plus three
 * parallel groups, each with a button, a LinearLayout root, a title text and a description text.
 * inflate builds the view tree and hands it to bind. bind finds each of the thirteen required
 * children by id in a fixed order. It constructs the binding only when every one is present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.welmenia.media.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmenia.media.style.R;
import com.welmenia.media.widget.toolbar.TitleBar;

public final class ActivityBackendOptimizeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout by bind and returned by getRoot. It is
   * not part of the id lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscores of their ids, so btnHibernateKeepNetwork is bound from
   * R.id.btn_hibernateKeepNetwork. The ids mix lower and upper case after the prefix, and the R.id
   * constants in bind must match the layout's ids exactly.
   */
  @NonNull
  public final AppCompatTextView btnHibernateKeepNetwork;

  @NonNull
  public final AppCompatTextView btnIgnoringBatteryOptimiz;

  @NonNull
  public final AppCompatTextView btnPowerSaveMode;

  @NonNull
  public final LinearLayout rootHibernateKeepNetwork;

  @NonNull
  public final LinearLayout rootIgnoringBatteryOptimiz;

  @NonNull
  public final LinearLayout rootPowerSaveMode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvHibernateKeepNetwork;

  @NonNull
  public final AppCompatTextView tvHibernateKeepNetworkDesc;

  @NonNull
  public final AppCompatTextView tvIgnoringBatteryOptimiz;

  @NonNull
  public final AppCompatTextView tvIgnoringBatteryOptimizDesc;

  @NonNull
  public final AppCompatTextView tvPowerSaveMode;

  @NonNull
  public final AppCompatTextView tvPowerSaveModeDesc;

  /**
   * Private, so a binding can only come from bind with all thirteen views already found.
   */
  private ActivityBackendOptimizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnHibernateKeepNetwork,
      @NonNull AppCompatTextView btnIgnoringBatteryOptimiz,
      @NonNull AppCompatTextView btnPowerSaveMode, @NonNull LinearLayout rootHibernateKeepNetwork,
      @NonNull LinearLayout rootIgnoringBatteryOptimiz, @NonNull LinearLayout rootPowerSaveMode,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvHibernateKeepNetwork,
      @NonNull AppCompatTextView tvHibernateKeepNetworkDesc,
      @NonNull AppCompatTextView tvIgnoringBatteryOptimiz,
      @NonNull AppCompatTextView tvIgnoringBatteryOptimizDesc,
      @NonNull AppCompatTextView tvPowerSaveMode,
      @NonNull AppCompatTextView tvPowerSaveModeDesc) {
    this.rootView = rootView;
    this.btnHibernateKeepNetwork = btnHibernateKeepNetwork;
    this.btnIgnoringBatteryOptimiz = btnIgnoringBatteryOptimiz;
    this.btnPowerSaveMode = btnPowerSaveMode;
    this.rootHibernateKeepNetwork = rootHibernateKeepNetwork;
    this.rootIgnoringBatteryOptimiz = rootIgnoringBatteryOptimiz;
    this.rootPowerSaveMode = rootPowerSaveMode;
    this.titleBar = titleBar;
    this.tvHibernateKeepNetwork = tvHibernateKeepNetwork;
    this.tvHibernateKeepNetworkDesc = tvHibernateKeepNetworkDesc;
    this.tvIgnoringBatteryOptimiz = tvIgnoringBatteryOptimiz;
    this.tvIgnoringBatteryOptimizDesc = tvIgnoringBatteryOptimizDesc;
    this.tvPowerSaveMode = tvPowerSaveMode;
    this.tvPowerSaveModeDesc = tvPowerSaveModeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackendOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackendOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The view is added by hand afterwards so that root
    // is this layout's root and not the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_backend_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackendOptimizeBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, and a null result breaks out of the block with that id
    // still set. Views later in the order are not looked up once one is missing.
    missingId: {
      id = R.id.btn_hibernateKeepNetwork;
      AppCompatTextView btnHibernateKeepNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnHibernateKeepNetwork == null) {
        break missingId;
      }

      id = R.id.btn_IgnoringBatteryOptimiz;
      AppCompatTextView btnIgnoringBatteryOptimiz = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnoringBatteryOptimiz == null) {
        break missingId;
      }

      id = R.id.btn_PowerSaveMode;
      AppCompatTextView btnPowerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerSaveMode == null) {
        break missingId;
      }

      id = R.id.root_hibernateKeepNetwork;
      LinearLayout rootHibernateKeepNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rootHibernateKeepNetwork == null) {
        break missingId;
      }

      id = R.id.root_IgnoringBatteryOptimiz;
      LinearLayout rootIgnoringBatteryOptimiz = ViewBindings.findChildViewById(rootView, id);
      if (rootIgnoringBatteryOptimiz == null) {
        break missingId;
      }

      id = R.id.root_PowerSaveMode;
      LinearLayout rootPowerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (rootPowerSaveMode == null) {
        break missingId;
      }

      // TitleBar is a custom view, but the lookup works the same way: a view with this id but of
      // another class fails at the assignment rather than being reported as missing.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_hibernateKeepNetwork;
      AppCompatTextView tvHibernateKeepNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvHibernateKeepNetwork == null) {
        break missingId;
      }

      id = R.id.tv_hibernateKeepNetworkDesc;
      AppCompatTextView tvHibernateKeepNetworkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHibernateKeepNetworkDesc == null) {
        break missingId;
      }

      id = R.id.tv_IgnoringBatteryOptimiz;
      AppCompatTextView tvIgnoringBatteryOptimiz = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoringBatteryOptimiz == null) {
        break missingId;
      }

      id = R.id.tv_IgnoringBatteryOptimizDesc;
      AppCompatTextView tvIgnoringBatteryOptimizDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoringBatteryOptimizDesc == null) {
        break missingId;
      }

      id = R.id.tv_PowerSaveMode;
      AppCompatTextView tvPowerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSaveMode == null) {
        break missingId;
      }

      id = R.id.tv_PowerSaveModeDesc;
      AppCompatTextView tvPowerSaveModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSaveModeDesc == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast throws ClassCastException
      // if bind was given a root that is not a ConstraintLayout.
      return new ActivityBackendOptimizeBinding((ConstraintLayout) rootView,
          btnHibernateKeepNetwork, btnIgnoringBatteryOptimiz, btnPowerSaveMode,
          rootHibernateKeepNetwork, rootIgnoringBatteryOptimiz, rootPowerSaveMode, titleBar,
          tvHibernateKeepNetwork, tvHibernateKeepNetworkDesc, tvIgnoringBatteryOptimiz,
          tvIgnoringBatteryOptimizDesc, tvPowerSaveMode, tvPowerSaveModeDesc);
    }
    // getResourceName turns the numeric id back into its full name for the message. For example, a
    // layout lacking tv_PowerSaveModeDesc passes the twelve earlier checks, breaks on the last
    // one, and reports that id. The NullPointerException then propagates to whichever inflate or
    // bind call started this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
