/*
 * Gives the profile-visitor screen typed access to a progress bar, the visitors list and the
 * included toolbar. Both inflate overloads end in bind, which checks the ids in the order pbar,
 * rv_visitors, toolbar and returns a binding only when all three are present, so its fields are
 * never null.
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

/**
 * Binding for the activity_my_profile_visitor layout: the visitor list of MyProfileVisitorActivity.
 */
public final class ActivityMyProfileVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rvVisitors;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only way to build one, after its checks.
   */
  private ActivityMyProfileVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbar, @NonNull RecyclerView rvVisitors,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.rvVisitors = rvVisitors;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_my_profile_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileVisitorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the error below; id then names the view that was
    // missing.
    missingId: {
      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.rv_visitors;
      RecyclerView rvVisitors = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitors == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This wraps the found view; ToolbarBinding.bind casts it to Toolbar and throws
      // ClassCastException if it is another type.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityMyProfileVisitorBinding((ConstraintLayout) rootView, pbar, rvVisitors,
          binding_toolbar);
    }
    // If pbar were missing, rv_visitors and the toolbar are never looked up, and only pbar is
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
