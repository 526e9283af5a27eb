/*
 * Wraps an inflated nav_footer_main layout, exposing a circular profile image, a share container,
 * a name text and a share text as final fields. Both inflate overloads finish in bind. bind
 * searches for the four children by ID in declaration order and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package net.dalrolix.world.truenumber.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding bridging between views in the {@link nav_footer_main.xml} layout file and their
 * presenter/controller in code.
 */
public final class NavFooterMainBinding implements ViewBinding {
  /**
   * Root view given to bind, which casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  private NavFooterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layShare, @NonNull TextView tvName,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layShare = layShare;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params while keeping
    // the return value the root itself.
    View root = inflater.inflate(R.layout.nav_footer_main, parent, false);
    // A true flag with a null parent fails here with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NavFooterMainBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each search lets the code after the block report exactly which view broke
    // out. For example, if lay_share is missing, the message names lay_share and tv_name is not
    // searched.
    missingId: {
      id = R.id.img_profile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = ViewBindings.findChildViewById(rootView, id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new NavFooterMainBinding((ConstraintLayout) rootView, imgProfile, layShare, tvName,
          tvShare);
    }
    // Converts the numeric ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
