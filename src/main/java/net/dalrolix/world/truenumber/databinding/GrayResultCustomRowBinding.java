/*
 * Binds a row layout that holds a name TextView and a CustomTextView, tvShortCut, in a
 * ConstraintLayout root. The inflate overloads create the view and pass it to bind. bind resolves
 * tv_name and then tv_short_cut, and throws a NullPointerException naming whichever is missing
 * first.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.libRG.CustomTextView;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class GrayResultCustomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CustomTextView tvShortCut;

  /**
   * Private; reached only from bind after both lookups have succeeded.
   */
  private GrayResultCustomRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull CustomTextView tvShortCut) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvShortCut = tvShortCut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrayResultCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrayResultCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so the returned view is
    // the row root, not the parent.
    View root = inflater.inflate(R.layout.gray_result_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayResultCustomRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_name is missing, tv_short_cut is never checked and the error names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_short_cut;
      CustomTextView tvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GrayResultCustomRowBinding((ConstraintLayout) rootView, tvName, tvShortCut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
