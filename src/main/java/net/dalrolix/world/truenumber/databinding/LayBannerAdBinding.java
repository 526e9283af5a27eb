/*
 * Binds a layout that wraps a Google Mobile Ads AdView in a ConstraintLayout root and exposes it
 * as bannerAdView. No ad is requested in this code; callers receive the view through the binding
 * and drive it themselves. bind throws a NullPointerException naming banner_adView if the view is
 * absent.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class LayBannerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  /**
   * Private; bind is the only caller, after the AdView lookup has succeeded.
   */
  private LayBannerAdBinding(@NonNull ConstraintLayout rootView, @NonNull AdView bannerAdView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the root. It is attached manually below when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayBannerAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id mixes an underscore with camel case, banner_adView, and must match the layout
      // exactly.
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayBannerAdBinding((ConstraintLayout) rootView, bannerAdView);
    }
    // Builds the error text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
