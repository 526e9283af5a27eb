/*
 * Binds the search-by-name result layout. inflate creates R.layout.activity_search_by_name_result
 * and passes its root to bind. bind looks up eight views in a fixed order, wraps the included
 * toolbar in a ToolbarBinding, and returns an immutable holder whose root is a ConstraintLayout. A
 * missing id ends the lookup at that point and throws a NullPointerException carrying the id's
 * resource name.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivitySearchByNameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final RelativeLayout layPremium;

  @NonNull
  public final LinearLayout layUnlockPremium;

  @NonNull
  public final RecyclerView rvNamesResults;

  /**
   * Nested binding for the included toolbar rather than its View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeopleViewed;

  @NonNull
  public final TextView tvWho;

  private ActivitySearchByNameResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSuccess, @NonNull RelativeLayout layPremium,
      @NonNull LinearLayout layUnlockPremium, @NonNull RecyclerView rvNamesResults,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvName,
      @NonNull TextView tvPeopleViewed, @NonNull TextView tvWho) {
    this.rootView = rootView;
    this.imgSuccess = imgSuccess;
    this.layPremium = layPremium;
    this.layUnlockPremium = layUnlockPremium;
    this.rvNamesResults = rvNamesResults;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPeopleViewed = tvPeopleViewed;
    this.tvWho = tvWho;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchByNameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout_ attributes are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchByNameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent; attaching happens on
    // the next lines only when asked.
    View root = inflater.inflate(R.layout.activity_search_by_name_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed, and rootView must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySearchByNameResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the view that was not
    // found. If rv_names_results is missing, the toolbar and text views are never searched.
    missingId: {
      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.lay_premium;
      RelativeLayout layPremium = ViewBindings.findChildViewById(rootView, id);
      if (layPremium == null) {
        break missingId;
      }

      id = R.id.lay_unlock_premium;
      LinearLayout layUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (layUnlockPremium == null) {
        break missingId;
      }

      id = R.id.rv_names_results;
      RecyclerView rvNamesResults = ViewBindings.findChildViewById(rootView, id);
      if (rvNamesResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own ids are resolved by ToolbarBinding.bind, not by this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_people_viewed;
      TextView tvPeopleViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleViewed == null) {
        break missingId;
      }

      id = R.id.tv_who;
      TextView tvWho = ViewBindings.findChildViewById(rootView, id);
      if (tvWho == null) {
        break missingId;
      }

      // Only reached after all eight views were found.
      return new ActivitySearchByNameResultBinding((ConstraintLayout) rootView, imgSuccess,
          layPremium, layUnlockPremium, rvNamesResults, binding_toolbar, tvName, tvPeopleViewed,
          tvWho);
    }
    // Turns the numeric id into its package:id/name form so the exception names the missing view,
    // e.g. "<package>:id/tv_who".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
