/*
 * Wraps an inflated navigation_toolbar layout whose root is a Toolbar, exposing a circular avatar
 * image, a logo image and the toolbar itself. Both inflate overloads call bind. bind looks up the
 * avatar and logo by ID and throws if either is missing. The toolbar field is taken from the root
 * rather than looked up.
 */
package net.dalrolix.world.truenumber.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * Binding bridging between views in the {@link navigation_toolbar.xml} layout file and their
 * presenter/controller in code.
 */
public final class NavigationToolbarBinding implements ViewBinding {
  /**
   * Root view cast to Toolbar; the same object is also stored in the toolbar field.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView logo;

  /**
   * Always the same instance as rootView, since bind assigns both from the one root.
   */
  @NonNull
  public final Toolbar toolbar;

  private NavigationToolbarBinding(@NonNull Toolbar rootView,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView logo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the Toolbar root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.navigation_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NavigationToolbarBinding bind(@NonNull View rootView) {
    int id;
    // When the first lookup fails, id is still R.id.img_avatar and the logo search is skipped.
    missingId: {
      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // No lookup is needed for the toolbar: it is the root view, cast directly. The cast throws
      // ClassCastException if the root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new NavigationToolbarBinding((Toolbar) rootView, imgAvatar, logo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
