/*
 * Holds typed references to the views of the edit-profile layout so the screen needs no
 * findViewById calls. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the included toolbar in its own ToolbarBinding and
 * only then calls the private constructor, so every public field of a returned binding is
 * non-null. The first id with no matching view stops the lookup and is reported by resource name
 * in a NullPointerException.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * Binding for the activity_edit_profile layout: the profile form of EditProfileActivity.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view bind receives; getRoot returns it for setContentView
   * or for adding to a parent.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The fields are final and set once by the constructor, so a binding always points at the views
   * of the tree it was bound to; a re-inflated layout needs a new binding.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final CountryCodePicker editCpp;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmployeeNum;

  @NonNull
  public final EditText etFacebook;

  @NonNull
  public final EditText etField;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etInsta;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etSName;

  @NonNull
  public final EditText etSnap;

  @NonNull
  public final EditText etTiktok;

  @NonNull
  public final EditText etTwitter;

  @NonNull
  public final EditText etWebsite;

  @NonNull
  public final EditText etYoutube;

  @NonNull
  public final CircleImageView icChoose;

  @NonNull
  public final CircleImageView icFemale;

  @NonNull
  public final CircleImageView icMale;

  /**
   * Required like every other field, so every configuration of the layout must contain
   * lay_for_premium.
   */
  @NonNull
  public final LinearLayout layForPremium;

  @NonNull
  public final Spinner spJob;

  /**
   * This is the binding of the included toolbar layout, not the widget; the widget is reached
   * through toolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull CountryCodePicker editCpp, @NonNull EditText etCompany, @NonNull EditText etEmail,
      @NonNull EditText etEmployeeNum, @NonNull EditText etFacebook, @NonNull EditText etField,
      @NonNull EditText etFname, @NonNull EditText etInsta, @NonNull EditText etLocation,
      @NonNull EditText etMobile, @NonNull EditText etSName, @NonNull EditText etSnap,
      @NonNull EditText etTiktok, @NonNull EditText etTwitter, @NonNull EditText etWebsite,
      @NonNull EditText etYoutube, @NonNull CircleImageView icChoose,
      @NonNull CircleImageView icFemale, @NonNull CircleImageView icMale,
      @NonNull LinearLayout layForPremium, @NonNull Spinner spJob,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editCpp = editCpp;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etEmployeeNum = etEmployeeNum;
    this.etFacebook = etFacebook;
    this.etField = etField;
    this.etFname = etFname;
    this.etInsta = etInsta;
    this.etLocation = etLocation;
    this.etMobile = etMobile;
    this.etSName = etSName;
    this.etSnap = etSnap;
    this.etTiktok = etTiktok;
    this.etTwitter = etTwitter;
    this.etWebsite = etWebsite;
    this.etYoutube = etYoutube;
    this.icChoose = icChoose;
    this.icFemale = icFemale;
    this.icMale = icMale;
    this.layForPremium = layForPremium;
    this.spJob = spJob;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind needs rather
    // than parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, so asking to attach with no parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id, searches rootView for it and breaks out on null; the return inside the
    // block is reached only when all 23 views are found.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches only the root's descendants, and the result is cast to the
      // declared type, so a view with this id of another type fails with ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_cpp;
      CountryCodePicker editCpp = ViewBindings.findChildViewById(rootView, id);
      if (editCpp == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_employee_num;
      EditText etEmployeeNum = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeNum == null) {
        break missingId;
      }

      id = R.id.et_facebook;
      EditText etFacebook = ViewBindings.findChildViewById(rootView, id);
      if (etFacebook == null) {
        break missingId;
      }

      id = R.id.et_field;
      EditText etField = ViewBindings.findChildViewById(rootView, id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.et_fname;
      EditText etFname = ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.et_insta;
      EditText etInsta = ViewBindings.findChildViewById(rootView, id);
      if (etInsta == null) {
        break missingId;
      }

      id = R.id.et_location;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_s_name;
      EditText etSName = ViewBindings.findChildViewById(rootView, id);
      if (etSName == null) {
        break missingId;
      }

      id = R.id.et_snap;
      EditText etSnap = ViewBindings.findChildViewById(rootView, id);
      if (etSnap == null) {
        break missingId;
      }

      id = R.id.et_tiktok;
      EditText etTiktok = ViewBindings.findChildViewById(rootView, id);
      if (etTiktok == null) {
        break missingId;
      }

      id = R.id.et_twitter;
      EditText etTwitter = ViewBindings.findChildViewById(rootView, id);
      if (etTwitter == null) {
        break missingId;
      }

      id = R.id.et_website;
      EditText etWebsite = ViewBindings.findChildViewById(rootView, id);
      if (etWebsite == null) {
        break missingId;
      }

      id = R.id.et_youtube;
      EditText etYoutube = ViewBindings.findChildViewById(rootView, id);
      if (etYoutube == null) {
        break missingId;
      }

      id = R.id.ic_choose;
      CircleImageView icChoose = ViewBindings.findChildViewById(rootView, id);
      if (icChoose == null) {
        break missingId;
      }

      id = R.id.ic_female;
      CircleImageView icFemale = ViewBindings.findChildViewById(rootView, id);
      if (icFemale == null) {
        break missingId;
      }

      id = R.id.ic_male;
      CircleImageView icMale = ViewBindings.findChildViewById(rootView, id);
      if (icMale == null) {
        break missingId;
      }

      id = R.id.lay_for_premium;
      LinearLayout layForPremium = ViewBindings.findChildViewById(rootView, id);
      if (layForPremium == null) {
        break missingId;
      }

      id = R.id.sp_job;
      Spinner spJob = ViewBindings.findChildViewById(rootView, id);
      if (spJob == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to Toolbar, so an included layout whose root is
      // another type fails here with ClassCastException rather than the missing-view error.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast comes after all lookups, so a root that is not a ScrollView throws
      // ClassCastException only once every child has been found.
      return new ActivityEditProfileBinding((ScrollView) rootView, btnSave, editCpp, etCompany,
          etEmail, etEmployeeNum, etFacebook, etField, etFname, etInsta, etLocation, etMobile,
          etSName, etSnap, etTiktok, etTwitter, etWebsite, etYoutube, icChoose, icFemale, icMale,
          layForPremium, spJob, binding_toolbar);
    }
    // For example, if et_email were absent, id stays R.id.et_email, the break skips the remaining
    // lookups, and the message ends with the resource name in package:id/et_email form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
