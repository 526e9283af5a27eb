/*
 * Gives the nearby screen typed access to its banner ad, distance seek bar, included toolbar,
 * distance label and floating button. inflate builds the tree and passes its root to bind, which
 * looks up the views in declaration order and builds the binding only when every one is found. A
 * missing id ends the search with a NullPointerException naming it.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xw.repo.BubbleSeekBar;

import net.dalrolix.world.truenumber.R;

/**
 * Binding for the activity_nearby layout: the map screen of NearbyActivity. The map fragment
 * (R.id.map) is looked up through the fragment manager, not here.
 */
public final class ActivityNearbyBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout; bind casts it after all lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final BubbleSeekBar distanceSeekbar;

  /**
   * This is the included layout's binding; the Toolbar widget itself is reached through
   * toolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final FloatingActionButton userdFab;

  private ActivityNearbyBinding(@NonNull ConstraintLayout rootView, @NonNull AdView bannerAdView,
      @NonNull BubbleSeekBar distanceSeekbar, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvKm, @NonNull FloatingActionButton userdFab) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.distanceSeekbar = distanceSeekbar;
    this.toolbar = toolbar;
    this.tvKm = tvKm;
    this.userdFab = userdFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns the layout root for bind rather than parent.
    View root = inflater.inflate(R.layout.activity_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if both tv_km and userd_fab were missing, only
    // tv_km is reported.
    missingId: {
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.distance_seekbar;
      BubbleSeekBar distanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (distanceSeekbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before tv_km is looked up, so a toolbar root of the wrong type throws
      // ClassCastException even when later views are also missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.userd_fab;
      FloatingActionButton userdFab = ViewBindings.findChildViewById(rootView, id);
      if (userdFab == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root of another type then fails the cast.
      return new ActivityNearbyBinding((ConstraintLayout) rootView, bannerAdView, distanceSeekbar,
          binding_toolbar, tvKm, userdFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
