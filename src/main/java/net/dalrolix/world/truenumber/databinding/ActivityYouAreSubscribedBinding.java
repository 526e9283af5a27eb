/*
 * Holds references to the five required views of the activity_you_are_subscribed layout under its
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up each id in
 * order and builds the object only when all five are found; the first missing id ends bind with a
 * NullPointerException naming it.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityYouAreSubscribedBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backHome;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final TextView tvSubscribedFrom;

  @NonNull
  public final TextView tvSubscribedTo;

  @NonNull
  public final TextView tvYouAre;

  /**
   * Only bind constructs instances, so none of the fields is ever null.
   */
  private ActivityYouAreSubscribedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backHome, @NonNull ImageView imgCrown, @NonNull TextView tvSubscribedFrom,
      @NonNull TextView tvSubscribedTo, @NonNull TextView tvYouAre) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.imgCrown = imgCrown;
    this.tvSubscribedFrom = tvSubscribedFrom;
    this.tvSubscribedTo = tvSubscribedTo;
    this.tvYouAre = tvYouAre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouAreSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouAreSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_you_are_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If img_crown and tv_you_are are both missing, the second lookup breaks first and the message
   * names only img_crown.
   */
  @NonNull
  public static ActivityYouAreSubscribedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_home;
      Button backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.tv_subscribed_from;
      TextView tvSubscribedFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedFrom == null) {
        break missingId;
      }

      id = R.id.tv_subscribed_to;
      TextView tvSubscribedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedTo == null) {
        break missingId;
      }

      id = R.id.tv_you_are;
      // Last lookup; getting past it means all five views exist.
      TextView tvYouAre = ViewBindings.findChildViewById(rootView, id);
      if (tvYouAre == null) {
        break missingId;
      }

      return new ActivityYouAreSubscribedBinding((ConstraintLayout) rootView, backHome, imgCrown,
          tvSubscribedFrom, tvSubscribedTo, tvYouAre);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
