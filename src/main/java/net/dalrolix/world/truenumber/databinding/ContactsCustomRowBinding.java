/*
 * Wraps one inflated contacts_custom_row layout with a RelativeLayout root and exposes nine view
 * references: eight found by id, plus layLang, which is the root itself. inflate builds the view
 * tree and passes its root to bind, and bind can also be called on an existing root. If any of the
 * eight ids is missing, bind throws a NullPointerException naming it, so a constructed binding
 * never holds a null field.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.libRG.CustomTextView;

import net.dalrolix.world.truenumber.R;

public final class ContactsCustomRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgSms;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final LinearLayout layActions;

  /**
   * Always the same object as getRoot(), since bind assigns the root to it instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout layLang;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final CustomTextView tvShortCut;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ContactsCustomRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateView adFrame, @NonNull ImageView imgCall, @NonNull ImageView imgSms,
      @NonNull ImageView imgWhatsapp, @NonNull LinearLayout layActions,
      @NonNull RelativeLayout layLang, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull CustomTextView tvShortCut) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgCall = imgCall;
    this.imgSms = imgSms;
    this.imgWhatsapp = imgWhatsapp;
    this.layActions = layActions;
    this.layLang = layLang;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvShortCut = tvShortCut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the returned tree is the layout's
    // root; the parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.contacts_custom_row, parent, false);
    // Passing attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsCustomRowBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first absent id, which is the one reported.
    missingId: {
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_sms;
      ImageView imgSms = ViewBindings.findChildViewById(rootView, id);
      if (imgSms == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.lay_actions;
      LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
      if (layActions == null) {
        break missingId;
      }

      // layLang is the root view itself, taken by cast rather than by lookup because
      // findChildViewById searches only the root's descendants; a root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout layLang = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_short_cut;
      CustomTextView tvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut == null) {
        break missingId;
      }

      return new ContactsCustomRowBinding((RelativeLayout) rootView, adFrame, imgCall, imgSms,
          imgWhatsapp, layActions, layLang, tvName, tvNumber, tvShortCut);
    }
    // The message carries the full resource name of the first missing id (package, "id" type and
    // entry), for example one ending in ":id/tv_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
