/*
 * Binds the phone-permissions screen layout to typed references for its root ConstraintLayout and
 * six child views. Either inflate overload builds the view tree from
 * R.layout.activity_phone_permissions and hands it to bind. bind resolves each child by ID, throws
 * a NullPointerException naming the first ID it cannot find, and otherwise returns an instance
 * whose public fields stay fixed for its lifetime. getRoot returns the view to pass to
 * setContentView or to add to a parent.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityPhonePermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final TextView tvP;

  @NonNull
  public final TextView tvRoles;

  /**
   * The constructor is private, so instances come only from bind, which has already looked up
   * every argument in the layout.
   */
  private ActivityPhonePermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllow, @NonNull Button btnSkip, @NonNull ImageView imgContact,
      @NonNull LinearLayout layActions, @NonNull TextView tvP, @NonNull TextView tvRoles) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnSkip = btnSkip;
    this.imgContact = imgContact;
    this.layActions = layActions;
    this.tvP = tvP;
    this.tvRoles = tvRoles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply its layout params, but attachToRoot stays
    // false so that the layout's own root is returned rather than the parent. Attaching is done
    // below, so bind receives the right view in both cases.
    View root = inflater.inflate(R.layout.activity_phone_permissions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePermissionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so after a break out of this block it still holds the
    // ID that failed. For example, if btn_allow is found but btn_skip is not, the exception names
    // btn_skip and the last four lookups are skipped.
    missingId: {
      id = R.id.btn_allow;
      Button btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.img_contact;
      ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.lay_actions;
      LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
      if (layActions == null) {
        break missingId;
      }

      id = R.id.tv_p;
      TextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_roles;
      TextView tvRoles = ViewBindings.findChildViewById(rootView, id);
      if (tvRoles == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityPhonePermissionsBinding((ConstraintLayout) rootView, btnAllow, btnSkip,
          imgContact, layActions, tvP, tvRoles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
