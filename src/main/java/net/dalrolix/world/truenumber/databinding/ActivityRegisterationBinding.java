/*
 * Holds typed references to twenty views of the registration layout so callers skip repeated
 * lookups. Either inflate overload inflates R.layout.activity_registeration and hands the
 * resulting root to bind. bind resolves the views in a fixed order, wraps the included toolbar in
 * its own ToolbarBinding, and builds the immutable holder through the private constructor. The
 * first id that cannot be found stops the lookup and raises a NullPointerException naming that id,
 * so a returned instance has every field set to a found view.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

public final class ActivityRegisterationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ScrollView, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnFaceBook;

  @NonNull
  public final LoginButton btnFaceBookReal;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFName;

  @NonNull
  public final EditText etSecondName;

  @NonNull
  public final CircleImageView imgChooseImage;

  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final LinearLayout layFieldsContainer;

  @NonNull
  public final RelativeLayout layFname;

  @NonNull
  public final LinearLayout layOr;

  @NonNull
  public final RelativeLayout laySname;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final GoogleSignInButton signInButton;

  /**
   * Not a view but a nested binding for the included toolbar layout, so the toolbar's inner views
   * are reached through that object rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCreateProfile;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFnameLabel;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvSnameLabel;

  /**
   * Private, so the only way to get an instance is bind, which checks each argument for null
   * before calling; the constructor itself only stores references.
   */
  private ActivityRegisterationBinding(@NonNull ScrollView rootView, @NonNull Button btnCreateAccount,
      @NonNull Button btnFaceBook, @NonNull LoginButton btnFaceBookReal, @NonNull EditText etEmail,
      @NonNull EditText etFName, @NonNull EditText etSecondName,
      @NonNull CircleImageView imgChooseImage, @NonNull RelativeLayout layEmail,
      @NonNull LinearLayout layFieldsContainer, @NonNull RelativeLayout layFname,
      @NonNull LinearLayout layOr, @NonNull RelativeLayout laySname, @NonNull ProgressBar pbar,
      @NonNull GoogleSignInButton signInButton, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvCreateProfile, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvFnameLabel, @NonNull TextView tvOr, @NonNull TextView tvSnameLabel) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnFaceBook = btnFaceBook;
    this.btnFaceBookReal = btnFaceBookReal;
    this.etEmail = etEmail;
    this.etFName = etFName;
    this.etSecondName = etSecondName;
    this.imgChooseImage = imgChooseImage;
    this.layEmail = layEmail;
    this.layFieldsContainer = layFieldsContainer;
    this.layFname = layFname;
    this.layOr = layOr;
    this.laySname = laySname;
    this.pbar = pbar;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
    this.tvCreateProfile = tvCreateProfile;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFnameLabel = tvFnameLabel;
    this.tvOr = tvOr;
    this.tvSnameLabel = tvSnameLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to turn them into
   * layout params. Use the three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static ActivityRegisterationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs. parent is still passed so that layout params are generated
    // for the root.
    View root = inflater.inflate(R.layout.activity_registeration, parent, false);
    // Attaching is done separately, after inflation, to honour the caller's choice while keeping
    // root as the value bound below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each step stores its id in id before searching, so when a check breaks out,
    // id still holds the first missing id. For example, if et_email is absent, the block exits
    // with id == R.id.et_email and the later lookups never run.
    missingId: {
      id = R.id.btn_create_account;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_face_book;
      Button btnFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceBook == null) {
        break missingId;
      }

      id = R.id.btn_face_book_real;
      LoginButton btnFaceBookReal = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceBookReal == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_f_name;
      EditText etFName = ViewBindings.findChildViewById(rootView, id);
      if (etFName == null) {
        break missingId;
      }

      id = R.id.et_second_name;
      EditText etSecondName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondName == null) {
        break missingId;
      }

      id = R.id.img_choose_image;
      CircleImageView imgChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseImage == null) {
        break missingId;
      }

      id = R.id.lay_email;
      RelativeLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_fields_container;
      LinearLayout layFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layFieldsContainer == null) {
        break missingId;
      }

      id = R.id.lay_fname;
      RelativeLayout layFname = ViewBindings.findChildViewById(rootView, id);
      if (layFname == null) {
        break missingId;
      }

      id = R.id.lay_or;
      LinearLayout layOr = ViewBindings.findChildViewById(rootView, id);
      if (layOr == null) {
        break missingId;
      }

      id = R.id.lay_sname;
      RelativeLayout laySname = ViewBindings.findChildViewById(rootView, id);
      if (laySname == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      GoogleSignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout; the ids inside it
      // are resolved by ToolbarBinding.bind rather than here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_create_profile;
      TextView tvCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateProfile == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_fname_label;
      TextView tvFnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFnameLabel == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_sname_label;
      TextView tvSnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSnameLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the toolbar is passed as its binding, not
      // as the raw View.
      return new ActivityRegisterationBinding((ScrollView) rootView, btnCreateAccount, btnFaceBook,
          btnFaceBookReal, etEmail, etFName, etSecondName, imgChooseImage, layEmail,
          layFieldsContainer, layFname, layOr, laySname, pbar, signInButton, binding_toolbar,
          tvCreateProfile, tvEmailLabel, tvFnameLabel, tvOr, tvSnameLabel);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/et_email", pointing at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
