/*
 * Binds the result_custom_row layout to three typed children: a TemplateView, a TextView and a
 * CustomTextView from the libRG library. inflate builds the views and calls bind. bind looks them
 * up by id in field order and throws a NullPointerException naming the first one not found. Only
 * when all three are found is an instance made around the ConstraintLayout root.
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

import com.google.android.ads.nativetemplates.TemplateView;
import com.libRG.CustomTextView;

import net.dalrolix.world.truenumber.R;

public final class ResultCustomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CustomTextView tvShortCut;

  private ResultCustomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adFrame, @NonNull TextView tvName,
      @NonNull CustomTextView tvShortCut) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.tvName = tvName;
    this.tvShortCut = tvShortCut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_custom_row, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it; the
    // inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultCustomRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A null lookup breaks out of this block to the throw, so the order of the lookups decides
    // which id is named when several are missing.
    missingId: {
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ResultCustomRowBinding((ConstraintLayout) rootView, adFrame, tvName, tvShortCut);
    }
    // Reached only by a break, so id holds the failed lookup's id, e.g.
    // "net.dalrolix.world.truenumber:id/tv_short_cut" once resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
