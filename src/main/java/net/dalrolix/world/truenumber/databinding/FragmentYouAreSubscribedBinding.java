/*
 * Binds a layout with a FrameLayout root and no referenced child views, so the binding exposes
 * only that root through getRoot. bind performs no child lookups. It only rejects null and casts
 * the view.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class FragmentYouAreSubscribedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentYouAreSubscribedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouAreSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouAreSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the FrameLayout root itself, never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_you_are_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouAreSubscribedBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. This check makes a null root fail at once with the
    // message "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new FragmentYouAreSubscribedBinding((FrameLayout) rootView);
  }
}
