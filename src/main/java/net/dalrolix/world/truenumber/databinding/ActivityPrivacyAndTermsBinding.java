/*
 * Binds the privacy-and-terms screen layout to typed references for its root ConstraintLayout, a
 * ProgressBar, a RecyclerView and a nested ToolbarBinding. inflate builds the tree from
 * R.layout.activity_privacy_and_terms and passes it to bind. bind looks up the three IDs in order
 * and either returns the binding or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class ActivityPrivacyAndTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvTerms;

  /**
   * This is a nested binding rather than a View; bind wraps the toolbar view with
   * ToolbarBinding.bind before storing it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPrivacyAndTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvTerms,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvTerms = rvTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind receives this layout's root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_privacy_and_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAndTermsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The lookups run in the order progress, rv_terms, toolbar. If progress exists but rv_terms
    // does not, id keeps R.id.rv_terms and the toolbar is never looked up.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_terms;
      RecyclerView rvTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root view must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityPrivacyAndTermsBinding((ConstraintLayout) rootView, progress, rvTerms,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
