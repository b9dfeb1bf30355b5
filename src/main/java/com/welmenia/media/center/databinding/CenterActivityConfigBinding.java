/*
 * Turns the config screen's layout into typed fields that callers read directly. The inflate
 * methods build the view tree and hand its root to bind. bind looks up eighteen required children
 * by id in a fixed order and builds the binding only when all are found. Otherwise it throws,
 * naming the first id that was absent. getRoot returns the LinearLayout root that bind received.
 */
package com.welmenia.media.center.databinding;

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
import com.welmenia.media.center.R;
import com.welmenia.media.widget.toolbar.TitleBar;

/**
 * Holds the views of R.layout.center_activity_config that the code uses. Every field is non-null because the
 * constructor is reached only after bind found each view.
 */
public final class CenterActivityConfigBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there; a root of another class fails that cast
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Filled from ids device_code and tenant_code, found right after the title bar in bind.
   */
  @NonNull
  public final AppCompatTextView deviceCode;

  @NonNull
  public final AppCompatTextView tenantCode;

  /**
   * The three keystore fields come from ids keystore_md5, keystore_sha1 and keystore_sha256,
   * looked up in that order.
   */
  @NonNull
  public final AppCompatTextView keystoreMd5;

  @NonNull
  public final AppCompatTextView keystoreSha1;

  @NonNull
  public final AppCompatTextView keystoreSha256;

  @NonNull
  public final AppCompatTextView screen;

  @NonNull
  public final AppCompatTextView appInfo;

  @NonNull
  public final AppCompatTextView device;

  /**
   * The text_ fields mirror their ids, text_channel through text_uniapp, and are looked up in the
   * order declared here.
   */
  @NonNull
  public final AppCompatTextView textChannel;

  @NonNull
  public final AppCompatTextView textTrack;

  @NonNull
  public final AppCompatTextView textJiguang;

  @NonNull
  public final AppCompatTextView textKeda;

  @NonNull
  public final AppCompatTextView textYouzan;

  @NonNull
  public final AppCompatTextView textAmap;

  @NonNull
  public final AppCompatTextView textUniapp;

  /**
   * The only editable view of the binding, found under et_uniapp_id.
   */
  @NonNull
  public final AppCompatEditText etUniappId;

  /**
   * Looked up as an AppCompatTextView under btn_uniapp, so a view of another class under that id
   * fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView btnUniapp;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private CenterActivityConfigBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull AppCompatTextView deviceCode, @NonNull AppCompatTextView tenantCode, @NonNull AppCompatTextView keystoreMd5, @NonNull AppCompatTextView keystoreSha1, @NonNull AppCompatTextView keystoreSha256, @NonNull AppCompatTextView screen, @NonNull AppCompatTextView appInfo, @NonNull AppCompatTextView device, @NonNull AppCompatTextView textChannel, @NonNull AppCompatTextView textTrack, @NonNull AppCompatTextView textJiguang, @NonNull AppCompatTextView textKeda, @NonNull AppCompatTextView textYouzan, @NonNull AppCompatTextView textAmap, @NonNull AppCompatTextView textUniapp, @NonNull AppCompatEditText etUniappId, @NonNull AppCompatTextView btnUniapp) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.deviceCode = deviceCode;
    this.tenantCode = tenantCode;
    this.keystoreMd5 = keystoreMd5;
    this.keystoreSha1 = keystoreSha1;
    this.keystoreSha256 = keystoreSha256;
    this.screen = screen;
    this.appInfo = appInfo;
    this.device = device;
    this.textChannel = textChannel;
    this.textTrack = textTrack;
    this.textJiguang = textJiguang;
    this.textKeda = textKeda;
    this.textYouzan = textYouzan;
    this.textAmap = textAmap;
    this.textUniapp = textUniapp;
    this.etUniappId = etUniappId;
    this.btnUniapp = btnUniapp;
  }

  /**
   * Returns the view that bind received; when made by inflate, that is the inflated layout's root
   * rather than any parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout params are not resolved against any container.
   */
  @NonNull
  public static CenterActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. This way
    // bind gets the layout's own root, whereas inflating with attach true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.center_activity_config, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterActivityConfigBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was absent.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error below; the block
    // can only be left normally through its return.
    missingId: {
      id = R.id.titleBar;
      // Each lookup yields null when no descendant of rootView carries the id. Because the checks
      // run in a fixed order, only the first absent id is reported.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.device_code;
      AppCompatTextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.tenant_code;
      AppCompatTextView tenantCode = ViewBindings.findChildViewById(rootView, id);
      if (tenantCode == null) {
        break missingId;
      }

      id = R.id.keystore_md5;
      AppCompatTextView keystoreMd5 = ViewBindings.findChildViewById(rootView, id);
      if (keystoreMd5 == null) {
        break missingId;
      }

      id = R.id.keystore_sha1;
      AppCompatTextView keystoreSha1 = ViewBindings.findChildViewById(rootView, id);
      if (keystoreSha1 == null) {
        break missingId;
      }

      id = R.id.keystore_sha256;
      AppCompatTextView keystoreSha256 = ViewBindings.findChildViewById(rootView, id);
      if (keystoreSha256 == null) {
        break missingId;
      }

      id = R.id.screen;
      AppCompatTextView screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.app_info;
      AppCompatTextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.device;
      AppCompatTextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.text_channel;
      AppCompatTextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.text_track;
      AppCompatTextView textTrack = ViewBindings.findChildViewById(rootView, id);
      if (textTrack == null) {
        break missingId;
      }

      id = R.id.text_jiguang;
      AppCompatTextView textJiguang = ViewBindings.findChildViewById(rootView, id);
      if (textJiguang == null) {
        break missingId;
      }

      id = R.id.text_keda;
      AppCompatTextView textKeda = ViewBindings.findChildViewById(rootView, id);
      if (textKeda == null) {
        break missingId;
      }

      id = R.id.text_youzan;
      AppCompatTextView textYouzan = ViewBindings.findChildViewById(rootView, id);
      if (textYouzan == null) {
        break missingId;
      }

      id = R.id.text_amap;
      AppCompatTextView textAmap = ViewBindings.findChildViewById(rootView, id);
      if (textAmap == null) {
        break missingId;
      }

      id = R.id.text_uniapp;
      AppCompatTextView textUniapp = ViewBindings.findChildViewById(rootView, id);
      if (textUniapp == null) {
        break missingId;
      }

      id = R.id.et_uniapp_id;
      // A view with the right id but an incompatible class fails here with ClassCastException
      // rather than with the missing-view error.
      AppCompatEditText etUniappId = ViewBindings.findChildViewById(rootView, id);
      if (etUniappId == null) {
        break missingId;
      }

      id = R.id.btn_uniapp;
      AppCompatTextView btnUniapp = ViewBindings.findChildViewById(rootView, id);
      if (btnUniapp == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new CenterActivityConfigBinding((LinearLayout) rootView, titleBar, deviceCode, tenantCode, keystoreMd5, keystoreSha1, keystoreSha256, screen, appInfo, device, textChannel, textTrack, textJiguang, textKeda, textYouzan, textAmap, textUniapp, etUniappId, btnUniapp);
    }
    // getResourceName returns the id's full name in the form package:type/entry, which makes the
    // message point at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name; the exception type signals a required view
    // that bind could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
