/*
 * Binds the privacy splash layout to typed references for its root ScrollView and eight child
 * views: six TextViews, a Button and a LinearLayout. inflate builds the tree from
 * R.layout.activity_privacy_splash and passes it to bind. bind resolves the children by ID in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. On success it
 * returns an instance whose public fields stay fixed for its lifetime, and getRoot returns the
 * ScrollView for setContentView or for adding to a parent.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityPrivacySplashBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView and;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final LinearLayout layTP;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvByClicking;

  @NonNull
  public final TextView tvHala;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  /**
   * The constructor is private, so instances come only from bind, after all eight lookups have
   * returned views.
   */
  private ActivityPrivacySplashBinding(@NonNull ScrollView rootView, @NonNull TextView and,
      @NonNull Button btnAgree, @NonNull LinearLayout layTP, @NonNull TextView tvAppName,
      @NonNull TextView tvByClicking, @NonNull TextView tvHala, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.and = and;
    this.btnAgree = btnAgree;
    this.layTP = layTP;
    this.tvAppName = tvAppName;
    this.tvByClicking = tvByClicking;
    this.tvHala = tvHala;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the new view's layout params; attachToRoot stays false so
    // that the returned view is the ScrollView root that bind expects.
    View root = inflater.inflate(R.layout.activity_privacy_splash, parent, false);
    // attachToParent set to true with a null parent fails here, since addView is called on the
    // parent unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Because id is overwritten just before each lookup, a break carries out the ID that failed.
    // For instance, if and, btn_agree, lay_t_p, tv_app_name and tv_by_clicking are found but
    // tv_hala is not, id equals R.id.tv_hala, tv_privacy and tv_terms are never looked up, and the
    // message names tv_hala.
    missingId: {
      id = R.id.and;
      TextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.lay_t_p;
      LinearLayout layTP = ViewBindings.findChildViewById(rootView, id);
      if (layTP == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_by_clicking;
      TextView tvByClicking = ViewBindings.findChildViewById(rootView, id);
      if (tvByClicking == null) {
        break missingId;
      }

      id = R.id.tv_hala;
      TextView tvHala = ViewBindings.findChildViewById(rootView, id);
      if (tvHala == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The cast needs the root view to be a ScrollView; a different root type throws a
      // ClassCastException here.
      return new ActivityPrivacySplashBinding((ScrollView) rootView, and, btnAgree, layTP,
          tvAppName, tvByClicking, tvHala, tvPrivacy, tvTerms);
    }
    // Only a break reaches this line, so id holds a real ID from the lookups above, and
    // getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
