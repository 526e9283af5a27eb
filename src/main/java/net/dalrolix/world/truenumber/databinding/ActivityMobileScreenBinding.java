/*
 * Gives MobileScreen typed references to its get-started button, number field, country-code picker
 * and three text views. inflate creates the view tree and forwards the root to bind. bind looks up
 * the six views in a fixed order and builds the binding only when all of them exist. The first
 * absent id is named in a NullPointerException, and a root that is not a ScrollView fails the
 * final cast.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import net.dalrolix.world.truenumber.R;

/**
 * Binding for the activity_mobile_screen layout: the sign-in number entry of MobileScreen.
 */
public final class ActivityMobileScreenBinding implements ViewBinding {
  /**
   * This is always a ScrollView, since bind casts the root to that type before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final CountryCodePicker registerCpp;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  private ActivityMobileScreenBinding(@NonNull ScrollView rootView, @NonNull Button btnGetStarted,
      @NonNull EditText etMobile, @NonNull CountryCodePicker registerCpp,
      @NonNull TextView tvCountryName, @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.etMobile = etMobile;
    this.registerCpp = registerCpp;
    this.tvCountryName = tvCountryName;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_mobile_screen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileScreenBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below,
    // and id keeps the id of the failed lookup.
    missingId: {
      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.register_cpp;
      // A view with this id that is not a CountryCodePicker fails the assignment with
      // ClassCastException instead of the missing-view error.
      CountryCodePicker registerCpp = ViewBindings.findChildViewById(rootView, id);
      if (registerCpp == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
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

      return new ActivityMobileScreenBinding((ScrollView) rootView, btnGetStarted, etMobile,
          registerCpp, tvCountryName, tvPrivacy, tvTerms);
    }
    // For example, with tv_privacy missing, id stays R.id.tv_privacy, and the message ends with
    // the resource name in package:id/tv_privacy form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
