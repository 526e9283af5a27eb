/*
 * Wraps the root of a search-history row and nothing else. Both inflate overloads create the row
 * and pass its root to bind, which only checks it for null and casts it. Because no child lookups
 * happen, a row layout binds whatever children it has, as long as its root is a ConstraintLayout.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.dalrolix.world.truenumber.R;

/**
 * Binding for the search_history_custom_row layout. SearchHistoryAdapter uses only the root; its
 * ViewHolder finds the row's views by id itself.
 */
public final class SearchHistoryCustomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SearchHistoryCustomRowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the row root that bind expects.
    View root = inflater.inflate(R.layout.search_history_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryCustomRowBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new SearchHistoryCustomRowBinding((ConstraintLayout) rootView);
  }
}
