/*
 * Wraps an inflated nearby_custom_row layout with a ConstraintLayout root. It exposes call, info
 * and WhatsApp images, a circular image, an actions container, a data container, and name and
 * number texts. The inflate overloads inflate the layout and hand the root to bind. bind checks
 * the eight children in a fixed order and stops at the first absent one. It then throws a
 * NullPointerException naming it, so a returned binding never has a missing child.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * Binding bridging between views in the {@link nearby_custom_row.xml} layout file and their
 * presenter/controller in code.
 */
public final class NearbyCustomRowBinding implements ViewBinding {
  /**
   * Root that getRoot returns; set once from bind's argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final CircleImageView imgNear;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private NearbyCustomRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCall,
      @NonNull ImageView imgInfo, @NonNull CircleImageView imgNear, @NonNull ImageView imgWhatsapp,
      @NonNull LinearLayout layActions, @NonNull LinearLayout layData, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgInfo = imgInfo;
    this.imgNear = imgNear;
    this.imgWhatsapp = imgWhatsapp;
    this.layActions = layActions;
    this.layData = layData;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the row root; attachment,
    // when requested, is done by addView below.
    View root = inflater.inflate(R.layout.nearby_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NearbyCustomRowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the failing view. If lay_data is
    // the only absent view, the five earlier lookups succeed, id becomes R.id.lay_data, and
    // tv_name and tv_number are never searched.
    missingId: {
      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_near;
      CircleImageView imgNear = ViewBindings.findChildViewById(rootView, id);
      if (imgNear == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.lay_actions;
      LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
      if (layActions == null) {
        break missingId;
      }

      id = R.id.lay_data;
      LinearLayout layData = ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new NearbyCustomRowBinding((ConstraintLayout) rootView, imgCall, imgInfo, imgNear,
          imgWhatsapp, layActions, layData, tvName, tvNumber);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
