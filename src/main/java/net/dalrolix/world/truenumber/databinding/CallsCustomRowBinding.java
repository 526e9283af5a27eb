/*
 * Wraps one inflated calls_custom_row layout, whose root is a LinearLayout, and exposes its
 * sixteen required child views as final fields. Callers get an instance from inflate, which
 * inflates the layout and passes the root to bind, or they call bind directly on a root inflated
 * elsewhere. bind resolves every child by id before the private constructor runs, so once an
 * instance exists none of the @NonNull fields is null. A layout that lacks any of the ids fails at
 * bind with a NullPointerException naming the first missing id, rather than failing later at first
 * use.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.libRG.CustomTextView;

import net.dalrolix.world.truenumber.R;

public final class CallsCustomRowBinding implements ViewBinding {
  /**
   * The row's top-level view, set from the root that bind casts to LinearLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final ConstraintLayout layMain;

  @NonNull
  public final LinearLayout layProfile;

  @NonNull
  public final LinearLayout laySms;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final CustomTextView tvShortCut;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only path that builds an instance; it stores the references it is
   * given and checks nothing itself, relying on bind having rejected any null.
   */
  private CallsCustomRowBinding(@NonNull LinearLayout rootView, @NonNull TemplateView adFrame,
      @NonNull ImageView imgCall, @NonNull ImageView imgInfo, @NonNull ImageView imgWhatsapp,
      @NonNull LinearLayout layActions, @NonNull LinearLayout layData,
      @NonNull LinearLayout layDelete, @NonNull ConstraintLayout layMain,
      @NonNull LinearLayout layProfile, @NonNull LinearLayout laySms, @NonNull SwipeLayout swipe,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull CustomTextView tvShortCut, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgCall = imgCall;
    this.imgInfo = imgInfo;
    this.imgWhatsapp = imgWhatsapp;
    this.layActions = layActions;
    this.layData = layData;
    this.layDelete = layDelete;
    this.layMain = layMain;
    this.layProfile = layProfile;
    this.laySms = laySms;
    this.swipe = swipe;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvShortCut = tvShortCut;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and stays detached.
   */
  @NonNull
  public static CallsCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallsCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the call
    // returns the layout's own root and not the parent; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.calls_custom_row, parent, false);
    // Attaching by hand after inflation keeps the row root as the view handed to bind; passing
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView and not rootView itself, so the
   * view passed in must be the root of this layout.
   */
  @NonNull
  public static CallsCustomRowBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The sixteen lookups run in field order and stop at the first absent id, which is the one
    // reported; if both img_call and tv_type are missing, the error names img_call.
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

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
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

      id = R.id.lay_data;
      LinearLayout layData = ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = ViewBindings.findChildViewById(rootView, id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_main;
      ConstraintLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_profile;
      LinearLayout layProfile = ViewBindings.findChildViewById(rootView, id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.lay_sms;
      LinearLayout laySms = ViewBindings.findChildViewById(rootView, id);
      if (laySms == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast of rootView to
      // LinearLayout throws ClassCastException if the root has another type.
      return new CallsCustomRowBinding((LinearLayout) rootView, adFrame, imgCall, imgInfo,
          imgWhatsapp, layActions, layData, layDelete, layMain, layProfile, laySms, swipe, tvCount,
          tvName, tvNumber, tvShortCut, tvType);
    }
    // getResourceName turns the int id into its full resource name, so a missing tv_name gives a
    // message ending in ":id/tv_name", with the app package before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
