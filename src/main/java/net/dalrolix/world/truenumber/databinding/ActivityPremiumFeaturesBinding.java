/*
 * Binds the premium-features screen layout to typed references for its root ScrollView, sixteen
 * child views and a nested ToolbarBinding. inflate builds the tree from
 * R.layout.activity_premium_features and passes it to bind, which looks up every child by ID in a
 * fixed order. The first ID not found stops the lookups and is reported in a NullPointerException.
 * Otherwise bind returns an instance whose public fields stay fixed for its lifetime. getRoot
 * exposes the ScrollView for setContentView or for adding to a parent.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

public final class ActivityPremiumFeaturesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgNearBy;

  /**
   * imgNoAds and imgSuccess are typed as CircleImageView, so the layout must use that class for
   * these IDs. A plain ImageView under either ID would fail with a ClassCastException when bind
   * assigns it.
   */
  @NonNull
  public final CircleImageView imgNoAds;

  @NonNull
  public final CircleImageView imgSuccess;

  @NonNull
  public final ImageView imgWho;

  @NonNull
  public final RelativeLayout layBadge;

  @NonNull
  public final LinearLayout layFeatures;

  @NonNull
  public final RelativeLayout layNearby;

  @NonNull
  public final RelativeLayout layNoAds;

  @NonNull
  public final RelativeLayout layWhoViewed;

  /**
   * This field holds a ToolbarBinding built from the view with ID toolbar, not the bare View, so
   * callers reach the toolbar's children through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNearBy;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvWho;

  /**
   * The constructor is private, so every instance comes from bind after all seventeen lookups have
   * succeeded.
   */
  private ActivityPremiumFeaturesBinding(@NonNull ScrollView rootView, @NonNull Button btnUpgrade,
      @NonNull ImageView imgBadge, @NonNull ImageView imgNearBy, @NonNull CircleImageView imgNoAds,
      @NonNull CircleImageView imgSuccess, @NonNull ImageView imgWho,
      @NonNull RelativeLayout layBadge, @NonNull LinearLayout layFeatures,
      @NonNull RelativeLayout layNearby, @NonNull RelativeLayout layNoAds,
      @NonNull RelativeLayout layWhoViewed, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvName, @NonNull TextView tvNearBy, @NonNull TextView tvNoAds,
      @NonNull TextView tvUpgrade, @NonNull TextView tvWho) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.imgBadge = imgBadge;
    this.imgNearBy = imgNearBy;
    this.imgNoAds = imgNoAds;
    this.imgSuccess = imgSuccess;
    this.imgWho = imgWho;
    this.layBadge = layBadge;
    this.layFeatures = layFeatures;
    this.layNearby = layNearby;
    this.layNoAds = layNoAds;
    this.layWhoViewed = layWhoViewed;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvNearBy = tvNearBy;
    this.tvNoAds = tvNoAds;
    this.tvUpgrade = tvUpgrade;
    this.tvWho = tvWho;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so that the returned view
    // is this layout's ScrollView root and not the parent.
    View root = inflater.inflate(R.layout.activity_premium_features, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumFeaturesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the failed view. For
    // example, if every view before lay_nearby resolves but lay_nearby is absent, id equals
    // R.id.lay_nearby, the later lookups from lay_who_viewed onward never run, and the message
    // gives the resource name of lay_nearby.
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_near_by;
      ImageView imgNearBy = ViewBindings.findChildViewById(rootView, id);
      if (imgNearBy == null) {
        break missingId;
      }

      id = R.id.img_no_ads;
      CircleImageView imgNoAds = ViewBindings.findChildViewById(rootView, id);
      if (imgNoAds == null) {
        break missingId;
      }

      id = R.id.img_success;
      CircleImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.img_who;
      ImageView imgWho = ViewBindings.findChildViewById(rootView, id);
      if (imgWho == null) {
        break missingId;
      }

      id = R.id.lay_badge;
      RelativeLayout layBadge = ViewBindings.findChildViewById(rootView, id);
      if (layBadge == null) {
        break missingId;
      }

      id = R.id.lay_features;
      LinearLayout layFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layFeatures == null) {
        break missingId;
      }

      id = R.id.lay_nearby;
      RelativeLayout layNearby = ViewBindings.findChildViewById(rootView, id);
      if (layNearby == null) {
        break missingId;
      }

      id = R.id.lay_no_ads;
      RelativeLayout layNoAds = ViewBindings.findChildViewById(rootView, id);
      if (layNoAds == null) {
        break missingId;
      }

      id = R.id.lay_who_viewed;
      RelativeLayout layWhoViewed = ViewBindings.findChildViewById(rootView, id);
      if (layWhoViewed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and checked for null like the other views. Only
      // after that is it passed to ToolbarBinding.bind, whose result is what the constructor
      // receives.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      TextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.tv_no_ads;
      TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_who;
      TextView tvWho = ViewBindings.findChildViewById(rootView, id);
      if (tvWho == null) {
        break missingId;
      }

      // The cast requires the root view to be a ScrollView; another root type throws a
      // ClassCastException here, after all lookups have passed.
      return new ActivityPremiumFeaturesBinding((ScrollView) rootView, btnUpgrade, imgBadge,
          imgNearBy, imgNoAds, imgSuccess, imgWho, layBadge, layFeatures, layNearby, layNoAds,
          layWhoViewed, binding_toolbar, tvName, tvNearBy, tvNoAds, tvUpgrade, tvWho);
    }
    // This line is reached only through a break, so id is always one of the IDs looked up above.
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
