/*
 * Holds typed references to the views of the nearby bottom sheet layout: a circular image, a close
 * icon, two LinearLayout rows, a nested ConstraintLayout section, a progress bar, a RecyclerView
 * and four TextViews. Both inflate overloads end in bind. bind looks up every child by id and
 * builds an instance only once all eleven are found, so a caller never receives a partly filled
 * binding. The layout root must be a ConstraintLayout, because bind casts the given view to that
 * type.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class FragmentNearbyBottomSheetBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; kept private so callers reach it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final ConstraintLayout layUser;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rvNearBy;

  @NonNull
  public final TextView tvIsEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNearBy;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentNearbyBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView img, @NonNull ImageView imgClose, @NonNull LinearLayout layActions,
      @NonNull LinearLayout layData, @NonNull ConstraintLayout layUser,
      @NonNull ProgressBar pbar, @NonNull RecyclerView rvNearBy, @NonNull TextView tvIsEmpty,
      @NonNull TextView tvName, @NonNull TextView tvNearBy, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.img = img;
    this.imgClose = imgClose;
    this.layActions = layActions;
    this.layData = layData;
    this.layUser = layUser;
    this.pbar = pbar;
    this.rvNearBy = rvNearBy;
    this.tvIsEmpty = tvIsEmpty;
    this.tvName = tvName;
    this.tvNearBy = tvNearBy;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root element's layout_ attributes are not turned into
    // layout params until the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching. The parent then only supplies
    // matching layout params, and the returned view is the layout root rather than the parent. The
    // root is added by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_nearby_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it identifies the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the exception at its end, while
    // full success returns from inside the block.
    missingId: {
      id = R.id.img_;
      // The order of these lookups decides which id is reported when several are absent: it is the
      // first absent one in this sequence.
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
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

      id = R.id.lay_user;
      ConstraintLayout layUser = ViewBindings.findChildViewById(rootView, id);
      if (layUser == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.rv_near_by;
      RecyclerView rvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (rvNearBy == null) {
        break missingId;
      }

      id = R.id.tv_is_empty;
      TextView tvIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvIsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      TextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, for example a view
      // inflated from another layout.
      return new FragmentNearbyBottomSheetBinding((ConstraintLayout) rootView, img, imgClose,
          layActions, layData, layUser, pbar, rvNearBy, tvIsEmpty, tvName, tvNearBy, tvNumber);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
