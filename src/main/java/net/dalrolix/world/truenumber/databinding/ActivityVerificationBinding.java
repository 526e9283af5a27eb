/*
 * Gives typed access to the views of the activity_verification layout: two resend buttons, a code
 * input field, a layout, the toolbar include and five text views. inflate produces the tree from
 * that layout and passes the root to bind. bind looks up the ten ids in declaration order, wraps
 * the toolbar in a ToolbarBinding, and calls the private constructor only when all ten are
 * present. Otherwise it throws a NullPointerException naming the first missing id, so callers
 * never get a partly filled binding.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class ActivityVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both resend buttons are separate required views; the layout must define both or bind throws.
   */
  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button btnResendCodeDisabled;

  /**
   * Like every field, this reference is fixed at construction and points into the same tree as
   * rootView.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout layWeSend;

  /**
   * The toolbar include, held as a ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvChangeMobile;

  @NonNull
  public final TextView tvEnterDigits;

  @NonNull
  public final TextView tvMobileWeSentTo;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvVerifyNumber;

  /**
   * Private; reached only from bind once all ten views have been found.
   */
  private ActivityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnResendCode, @NonNull Button btnResendCodeDisabled,
      @NonNull EditText etCode, @NonNull LinearLayout layWeSend, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvChangeMobile, @NonNull TextView tvEnterDigits,
      @NonNull TextView tvMobileWeSentTo, @NonNull TextView tvResend,
      @NonNull TextView tvVerifyNumber) {
    this.rootView = rootView;
    this.btnResendCode = btnResendCode;
    this.btnResendCodeDisabled = btnResendCodeDisabled;
    this.etCode = etCode;
    this.layWeSend = layWeSend;
    this.toolbar = toolbar;
    this.tvChangeMobile = tvChangeMobile;
    this.tvEnterDigits = tvEnterDigits;
    this.tvMobileWeSentTo = tvMobileWeSentTo;
    this.tvResend = tvResend;
    this.tvVerifyNumber = tvVerifyNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the layout root itself and gives
    // it layout params taken from parent.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking both et_code and tv_resend stops at et_code, the third lookup, and
   * the message names et_code alone.
   */
  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btn_resend_code_disabled;
      Button btnResendCodeDisabled = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCodeDisabled == null) {
        break missingId;
      }

      id = R.id.et_code;
      // If the id exists on a view that is not an EditText, this assignment throws
      // ClassCastException before the null check is reached.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.lay_we_send;
      LinearLayout layWeSend = ViewBindings.findChildViewById(rootView, id);
      if (layWeSend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View; ToolbarBinding.bind wraps it before the next lookup runs.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_change_mobile;
      TextView tvChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobile == null) {
        break missingId;
      }

      id = R.id.tv_enter_digits;
      TextView tvEnterDigits = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDigits == null) {
        break missingId;
      }

      id = R.id.tv_mobile_we_sent_to;
      TextView tvMobileWeSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileWeSentTo == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_verify_number;
      TextView tvVerifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyNumber == null) {
        break missingId;
      }

      return new ActivityVerificationBinding((ConstraintLayout) rootView, btnResendCode,
          btnResendCodeDisabled, etCode, layWeSend, binding_toolbar, tvChangeMobile, tvEnterDigits,
          tvMobileWeSentTo, tvResend, tvVerifyNumber);
    }
    // id still holds the value set just before the failed lookup, so the name given matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
