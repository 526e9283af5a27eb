/*
 * Binds the premium_fragment layout, whose root is a ScrollView, to sixteen typed view fields.
 * inflate turns the layout into views and passes the root to bind. bind looks up each child by id
 * in a fixed order and builds the object only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id that was not found. The private constructor only stores
 * the views, so bind is the only way to get an instance, and getRoot hands back the ScrollView.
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

public final class PremiumFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgNearBy;

  /**
   * findChildViewById is generic, so the declared type is what the lookup result is cast to. If
   * the view with this id is not a CircleImageView, the assignment in bind fails with
   * ClassCastException instead of the missing-view error.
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
   * Private so that instances come only from bind, which guarantees every argument is a found,
   * non-null view.
   */
  private PremiumFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnUpgrade,
      @NonNull ImageView imgBadge, @NonNull ImageView imgNearBy, @NonNull CircleImageView imgNoAds,
      @NonNull CircleImageView imgSuccess, @NonNull ImageView imgWho,
      @NonNull RelativeLayout layBadge, @NonNull LinearLayout layFeatures,
      @NonNull RelativeLayout layNearby, @NonNull RelativeLayout layNoAds,
      @NonNull RelativeLayout layWhoViewed, @NonNull TextView tvName, @NonNull TextView tvNearBy,
      @NonNull TextView tvNoAds, @NonNull TextView tvUpgrade, @NonNull TextView tvWho) {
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
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent: the root is not attached and
    // gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.premium_fragment, parent, false);
    // A true flag with a null parent throws at addView, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A lookup that returns null breaks to the code after this block, so later lookups are
    // skipped. If both img_who and tv_who were absent, only img_who would be reported.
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

      // Reached only when all sixteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's root is not a ScrollView.
      return new PremiumFragmentBinding((ScrollView) rootView, btnUpgrade, imgBadge, imgNearBy,
          imgNoAds, imgSuccess, imgWho, layBadge, layFeatures, layNearby, layNoAds, layWhoViewed,
          tvName, tvNearBy, tvNoAds, tvUpgrade, tvWho);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName gives it in package:type/name form, e.g.
    // "net.dalrolix.world.truenumber:id/btn_upgrade".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, which keeps bind's @NonNull
    // result; inflate passes the exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
