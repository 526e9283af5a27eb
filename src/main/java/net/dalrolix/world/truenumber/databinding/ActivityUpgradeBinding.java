/*
 * Gives typed access to the views of the activity_upgrade layout, whose root is a ScrollView.
 * inflate builds that tree and hands it to bind. bind finds eight ids in a fixed order, turns the
 * toolbar include into a ToolbarBinding, and only then constructs the object. The first id not
 * found stops binding with a NullPointerException carrying its resource name, so a built instance
 * has no null fields.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and the cast in bind rejects any other
   * root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final LinearLayout layPackages;

  @NonNull
  public final LinearLayout package1;

  @NonNull
  public final LinearLayout package2;

  @NonNull
  public final ImageView premVector;

  /**
   * Binding of the toolbar include rather than the included view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvChoosePlan;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private ActivityUpgradeBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpgrade, @NonNull LinearLayout layPackages,
      @NonNull LinearLayout package1, @NonNull LinearLayout package2,
      @NonNull ImageView premVector, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvChoosePlan) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.layPackages = layPackages;
    this.package1 = package1;
    this.package2 = package2;
    this.premVector = premVector;
    this.toolbar = toolbar;
    this.tvChoosePlan = tvChoosePlan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the error: if package1 and tv_choose_plan are both absent, only
   * package1 is reported.
   */
  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The view's class comes from the target variable's type, so an id that belongs to a view
      // other than a Button fails here with ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.lay_packages;
      LinearLayout layPackages = ViewBindings.findChildViewById(rootView, id);
      if (layPackages == null) {
        break missingId;
      }

      id = R.id.package1;
      LinearLayout package1 = ViewBindings.findChildViewById(rootView, id);
      if (package1 == null) {
        break missingId;
      }

      id = R.id.package2;
      LinearLayout package2 = ViewBindings.findChildViewById(rootView, id);
      if (package2 == null) {
        break missingId;
      }

      id = R.id.prem_vector;
      ImageView premVector = ViewBindings.findChildViewById(rootView, id);
      if (premVector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View and handed to ToolbarBinding.bind; only the resulting binding reaches
      // the constructor.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_choose_plan;
      TextView tvChoosePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePlan == null) {
        break missingId;
      }

      return new ActivityUpgradeBinding((ScrollView) rootView, btnCancel, btnUpgrade, layPackages,
          package1, package2, premVector, binding_toolbar, tvChoosePlan);
    }
    // Builds the message from the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
