/*
 * Wraps an inflated near_by_search_dialog layout whose root is a LinearLayout. It exposes a search
 * button, three circular action images (call, direction, map), user mobile and name texts, and a
 * circular user image. inflate builds the view tree and passes its root to bind. bind finds the
 * seven children by ID and returns a binding only when all exist. Any missing child ends in a
 * NullPointerException carrying that child's resource name.
 */
package net.dalrolix.world.truenumber.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * Binding bridging between views in the {@link near_by_search_dialog.xml} layout file and their
 * presenter/controller in code.
 */
public final class NearBySearchDialogBinding implements ViewBinding {
  /**
   * LinearLayout root produced by inflation or passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CircleImageView imgCall;

  @NonNull
  public final CircleImageView imgDirection;

  @NonNull
  public final CircleImageView imgMap;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CircleImageView userImage;

  private NearBySearchDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull CircleImageView imgCall, @NonNull CircleImageView imgDirection,
      @NonNull CircleImageView imgMap, @NonNull TextView tvUserMobile,
      @NonNull TextView tvUserName, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.imgCall = imgCall;
    this.imgDirection = imgDirection;
    this.imgMap = imgMap;
    this.tvUserMobile = tvUserMobile;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearBySearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearBySearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only informs the root's layout params and the call
    // returns the dialog root itself.
    View root = inflater.inflate(R.layout.near_by_search_dialog, parent, false);
    // This path requires parent to be non-null; a null parent here throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NearBySearchDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so the value left after a break is the first missing
    // ID. For example, if img_direction and img_map are both absent, the message names
    // img_direction because the search stops there.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.img_call;
      CircleImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_direction;
      CircleImageView imgDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgDirection == null) {
        break missingId;
      }

      id = R.id.img_map;
      CircleImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.tv_user_mobile;
      TextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NearBySearchDialogBinding((LinearLayout) rootView, btnSearch, imgCall,
          imgDirection, imgMap, tvUserMobile, tvUserName, userImage);
    }
    // Only reached after a break; the resource name makes the missing view identifiable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
