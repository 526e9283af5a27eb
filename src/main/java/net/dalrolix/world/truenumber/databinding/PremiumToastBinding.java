/*
 * Binds the premium_toast layout, whose root is a ConstraintLayout, to sixteen typed view fields.
 * Fifteen of them are found by id, and toastLinLayoutRoot is the root view itself. inflate creates
 * the view tree and hands the root to bind. bind runs the lookups in a fixed order and either
 * builds the instance or throws a NullPointerException naming the first id it could not find.
 * getRoot and toastLinLayoutRoot return the same object.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

public final class PremiumToastBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the ConstraintLayout passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout callLayLoad;

  @NonNull
  public final ProgressBar callPbar;

  /**
   * Declared as CircleImageView, so a view with this id of another class makes the generic lookup
   * in bind fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgCaller;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final LinearLayout layNumber;

  /**
   * The same object as rootView; bind assigns it from the root without any lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final ConstraintLayout toastLinLayoutRoot;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvCc;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpam;

  private PremiumToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout callLayLoad, @NonNull ProgressBar callPbar,
      @NonNull CircleImageView imgCaller, @NonNull ImageView imgCancel, @NonNull ImageView imgCrown,
      @NonNull ImageView imgLogo, @NonNull LinearLayout layInfo, @NonNull LinearLayout layNumber,
      @NonNull ConstraintLayout toastLinLayoutRoot, @NonNull RelativeLayout topLay,
      @NonNull TextView tvAddress, @NonNull TextView tvCarrier, @NonNull TextView tvCc,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvSpam) {
    this.rootView = rootView;
    this.callLayLoad = callLayLoad;
    this.callPbar = callPbar;
    this.imgCaller = imgCaller;
    this.imgCancel = imgCancel;
    this.imgCrown = imgCrown;
    this.imgLogo = imgLogo;
    this.layInfo = layInfo;
    this.layNumber = layNumber;
    this.toastLinLayoutRoot = toastLinLayoutRoot;
    this.topLay = topLay;
    this.tvAddress = tvAddress;
    this.tvCarrier = tvCarrier;
    this.tvCc = tvCc;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvSpam = tvSpam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a given parent only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.premium_toast, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each break jumps past the return to the throw, so the first null in this order is the one
    // reported; if both tv_cc and tv_name were missing, tv_cc would be named.
    missingId: {
      id = R.id.call_lay_load;
      RelativeLayout callLayLoad = ViewBindings.findChildViewById(rootView, id);
      if (callLayLoad == null) {
        break missingId;
      }

      id = R.id.call_pbar;
      ProgressBar callPbar = ViewBindings.findChildViewById(rootView, id);
      if (callPbar == null) {
        break missingId;
      }

      id = R.id.img_caller;
      CircleImageView imgCaller = ViewBindings.findChildViewById(rootView, id);
      if (imgCaller == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lay_info;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.lay_number;
      LinearLayout layNumber = ViewBindings.findChildViewById(rootView, id);
      if (layNumber == null) {
        break missingId;
      }

      // Taken from rootView itself, so no id is recorded for it. The cast runs before the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException here
      // even if a later view is also missing.
      ConstraintLayout toastLinLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.top_lay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_cc;
      TextView tvCc = ViewBindings.findChildViewById(rootView, id);
      if (tvCc == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_spam;
      TextView tvSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvSpam == null) {
        break missingId;
      }

      // The first argument and toastLinLayoutRoot are the same cast root, so the binding holds one
      // view under two names.
      return new PremiumToastBinding((ConstraintLayout) rootView, callLayLoad, callPbar, imgCaller,
          imgCancel, imgCrown, imgLogo, layInfo, layNumber, toastLinLayoutRoot, topLay, tvAddress,
          tvCarrier, tvCc, tvMobile, tvName, tvSpam);
    }
    // The message carries the full resource name, e.g. "net.dalrolix.world.truenumber:id/tv_spam",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces as this exception, which inflate
    // passes on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
