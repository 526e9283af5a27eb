/*
 * Binds a layout whose ConstraintLayout root contains a FrameLayout exposed as adFrame. The
 * inflate overloads delegate to bind. bind looks up that single id and throws a
 * NullPointerException with its resource name if the view is missing.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class LayNativeAdBinding implements ViewBinding {
  /**
   * Root returned by getRoot; stored already cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  private LayNativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the result is the layout root. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ad_frame is a FrameLayout in this layout. The same id name is looked up with other view
      // types in other bindings, because each binding types its views by its own layout.
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new LayNativeAdBinding((ConstraintLayout) rootView, adFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
