/*
 * Wraps one inflated names_result_custom_row layout and exposes its banner ad, info image, action
 * row, name, phone number and shortcut views as final fields. Both inflate overloads end in bind,
 * and bind can also be called directly on a root inflated elsewhere. bind resolves the children by
 * ID in a fixed order. It either returns a binding with every field set or throws on the first ID
 * it cannot find.
 */
package net.dalrolix.world.truenumber.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.libRG.CustomTextView;

import net.dalrolix.world.truenumber.R;

/**
 * Binding bridging between views in the {@link names_result_custom_row.xml} layout file and their
 * presenter/controller in code.
 */
public final class NamesResultCustomRowBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final CustomTextView tvShortCut;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private NamesResultCustomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView bannerAdView, @NonNull ImageView imgInfo,
      @NonNull LinearLayout layActions, @NonNull TextView tvName, @NonNull TextView tvPhoneNumber,
      @NonNull CustomTextView tvShortCut) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.imgInfo = imgInfo;
    this.layActions = layActions;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvShortCut = tvShortCut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NamesResultCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NamesResultCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, still supplies the root's layout
    // params. inflate then returns the new root rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.names_result_custom_row, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NamesResultCustomRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view. For
    // example, if img_info is missing, id holds R.id.img_info and the remaining four lookups are
    // skipped.
    missingId: {
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.lay_actions;
      LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
      if (layActions == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_short_cut;
      CustomTextView tvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new NamesResultCustomRowBinding((ConstraintLayout) rootView, bannerAdView, imgInfo,
          layActions, tvName, tvPhoneNumber, tvShortCut);
    }
    // Reached only through a break; getResourceName turns the int ID into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
