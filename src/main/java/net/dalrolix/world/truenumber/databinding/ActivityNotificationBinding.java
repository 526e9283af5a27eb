/*
 * Binds the activity_notification layout's progress bar, notification list and toolbar to typed
 * fields. inflate builds the tree from the layout without attaching it, adds it to parent only
 * when asked, then calls bind. bind looks up each id in order and throws a NullPointerException
 * naming the first one that is missing.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbar, @NonNull RecyclerView rvNotification,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.rvNotification = rvNotification;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own views are resolved by ToolbarBinding.bind, and that nested binding, not
      // the raw view, is stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The ConstraintLayout cast runs only after all three lookups succeed, so a root of another
      // type with every id present fails here with ClassCastException.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, pbar, rvNotification,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
