/*
 * Wraps an inflated nav_header_main layout, exposing a back image, circular profile image, edit
 * text, name text and phone number text as final fields. The inflate overloads inflate the layout
 * and pass its root to bind. bind can also be used alone on an existing view. Lookups run in a
 * fixed order and stop at the first absent ID, which is then reported in a thrown
 * NullPointerException. A returned binding therefore has all five children set.
 */
package net.dalrolix.world.truenumber.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * Binding bridging between views in the {@link nav_header_main.xml} layout file and their
 * presenter/controller in code.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout root that getRoot exposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull CircleImageView imgProfile, @NonNull TextView tvEdit, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgProfile = imgProfile;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; inflate returns the root, not the parent,
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID first, so after a break id identifies the first missing child. If
    // only tv_phone_number is absent, the first four lookups succeed and id ends as
    // R.id.tv_phone_number.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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

      // A non-ConstraintLayout root makes this cast throw ClassCastException.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, imgBack, imgProfile, tvEdit,
          tvName, tvPhoneNumber);
    }
    // Resolves the failing ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
