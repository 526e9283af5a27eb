/*
 * Holds direct references to the views of the activity_settings layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required id in a fixed order, wraps the toolbar include in its own
 * ToolbarBinding, and calls the private constructor only when every lookup succeeds. A missing id
 * ends binding with a NullPointerException naming that id, so a built instance never holds a null
 * field.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import net.dalrolix.world.truenumber.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Ad view from the Google native ads templates library; like every public field it is set only
   * through bind and never reassigned.
   */
  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final ImageView icGlobal;

  @NonNull
  public final ImageView icLangNext;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final ImageView icPremiumNext;

  @NonNull
  public final ImageView icPrivacy;

  @NonNull
  public final ImageView icPrivacyNext;

  @NonNull
  public final ImageView icSpam;

  @NonNull
  public final ImageView icSpammerNext;

  @NonNull
  public final RelativeLayout layLang;

  @NonNull
  public final RelativeLayout layPremium;

  @NonNull
  public final RelativeLayout layPrivacy;

  @NonNull
  public final RelativeLayout laySpamer;

  @NonNull
  public final RelativeLayout layUnlock;

  /**
   * Not a view but the binding of the toolbar include, so callers work with the include through
   * ToolbarBinding rather than through a raw View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCurrentLang;

  @NonNull
  public final TextView tvUnlock;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adFrame, @NonNull ImageView icGlobal, @NonNull ImageView icLangNext,
      @NonNull ImageView icPremium, @NonNull ImageView icPremiumNext,
      @NonNull ImageView icPrivacy, @NonNull ImageView icPrivacyNext, @NonNull ImageView icSpam,
      @NonNull ImageView icSpammerNext, @NonNull RelativeLayout layLang,
      @NonNull RelativeLayout layPremium, @NonNull RelativeLayout layPrivacy,
      @NonNull RelativeLayout laySpamer, @NonNull RelativeLayout layUnlock,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCurrentLang, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.icGlobal = icGlobal;
    this.icLangNext = icLangNext;
    this.icPremium = icPremium;
    this.icPremiumNext = icPremiumNext;
    this.icPrivacy = icPrivacy;
    this.icPrivacyNext = icPrivacyNext;
    this.icSpam = icSpam;
    this.icSpammerNext = icSpammerNext;
    this.layLang = layLang;
    this.layPremium = layPremium;
    this.layPrivacy = layPrivacy;
    this.laySpamer = laySpamer;
    this.layUnlock = layUnlock;
    this.toolbar = toolbar;
    this.tvCurrentLang = tvCurrentLang;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone tree: with no parent, the inflated root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params from parent
    // without attaching, and returns the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attachment is done by hand after inflation; with attachToParent true, a null parent makes
    // this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and reports only the first one absent: if both ic_global and
   * lay_lang are missing, the message names ic_global.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_frame;
      // The result type is inferred from the variable, so a view that has this id but another
      // class fails here with ClassCastException rather than at the null check.
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ic_global;
      ImageView icGlobal = ViewBindings.findChildViewById(rootView, id);
      if (icGlobal == null) {
        break missingId;
      }

      id = R.id.ic_lang_next;
      ImageView icLangNext = ViewBindings.findChildViewById(rootView, id);
      if (icLangNext == null) {
        break missingId;
      }

      id = R.id.ic_premium;
      ImageView icPremium = ViewBindings.findChildViewById(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.ic_premium_next;
      ImageView icPremiumNext = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumNext == null) {
        break missingId;
      }

      id = R.id.ic_privacy;
      ImageView icPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (icPrivacy == null) {
        break missingId;
      }

      id = R.id.ic_privacy_next;
      ImageView icPrivacyNext = ViewBindings.findChildViewById(rootView, id);
      if (icPrivacyNext == null) {
        break missingId;
      }

      id = R.id.ic_spam;
      ImageView icSpam = ViewBindings.findChildViewById(rootView, id);
      if (icSpam == null) {
        break missingId;
      }

      id = R.id.ic_spammer_next;
      ImageView icSpammerNext = ViewBindings.findChildViewById(rootView, id);
      if (icSpammerNext == null) {
        break missingId;
      }

      id = R.id.lay_lang;
      RelativeLayout layLang = ViewBindings.findChildViewById(rootView, id);
      if (layLang == null) {
        break missingId;
      }

      id = R.id.lay_premium;
      RelativeLayout layPremium = ViewBindings.findChildViewById(rootView, id);
      if (layPremium == null) {
        break missingId;
      }

      id = R.id.lay_privacy;
      RelativeLayout layPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacy == null) {
        break missingId;
      }

      id = R.id.lay_spamer;
      RelativeLayout laySpamer = ViewBindings.findChildViewById(rootView, id);
      if (laySpamer == null) {
        break missingId;
      }

      id = R.id.lay_unlock;
      RelativeLayout layUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layUnlock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed on to ToolbarBinding.bind, which takes a
      // View.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor stores in the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_current_lang;
      TextView tvCurrentLang = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLang == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, adFrame, icGlobal,
          icLangNext, icPremium, icPremiumNext, icPrivacy, icPrivacyNext, icSpam, icSpammerNext,
          layLang, layPremium, layPrivacy, laySpamer, layUnlock, binding_toolbar, tvCurrentLang,
          tvUnlock);
    }
    // Converts the numeric id to its full resource name, in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
