/*
 * Wraps an inflated enlarge_image layout: a ConstraintLayout root holding one required
 * CircleImageView. inflate creates the tree and passes the root to bind. bind finds the image by
 * id and throws a NullPointerException naming image_large if it is absent.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

public final class EnlargeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageLarge;

  private EnlargeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageLarge) {
    this.rootView = rootView;
    this.imageLarge = imageLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnlargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnlargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; passing attachToParent true then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.enlarge_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnlargeImageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_large;
      CircleImageView imageLarge = ViewBindings.findChildViewById(rootView, id);
      if (imageLarge == null) {
        break missingId;
      }

      // Reached only once image_large was found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new EnlargeImageBinding((ConstraintLayout) rootView, imageLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
