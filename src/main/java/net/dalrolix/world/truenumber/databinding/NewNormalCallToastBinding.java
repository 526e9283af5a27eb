/*
 * Wraps an inflated new_normal_call_toast layout whose root is a RelativeLayout. It exposes that
 * root a second time as toastLinLayoutRoot. bind performs no child lookups, so its only failures
 * are a null root or a root of the wrong type.
 */
package net.dalrolix.world.truenumber.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.dalrolix.world.truenumber.R;

/**
 * Binding bridging between views in the {@link new_normal_call_toast.xml} layout file and their
 * presenter/controller in code.
 */
public final class NewNormalCallToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final RelativeLayout toastLinLayoutRoot;

  private NewNormalCallToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout toastLinLayoutRoot) {
    this.rootView = rootView;
    this.toastLinLayoutRoot = toastLinLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNormalCallToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNormalCallToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_normal_call_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static NewNormalCallToastBinding bind(@NonNull View rootView) {
    // The only null check here: with no child lookups there is no missing-ID path, so a null root
    // throws NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Casting rather than searching: the field refers to the root itself. A root that is not a
    // RelativeLayout throws ClassCastException.
    RelativeLayout toastLinLayoutRoot = (RelativeLayout) rootView;

    return new NewNormalCallToastBinding((RelativeLayout) rootView, toastLinLayoutRoot);
  }
}
