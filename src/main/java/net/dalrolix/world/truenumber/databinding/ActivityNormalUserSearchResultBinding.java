/*
 * Binds the views of the activity_normal_user_search_result layout to typed fields, so callers
 * reach each child through one object instead of repeated id lookups. Either inflate method builds
 * the view tree from that layout and hands its root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up every required child id in a fixed order, stops at
 * the first one that is absent and throws, and otherwise passes all found views to the private
 * constructor, which only stores them. The object holds no other state, and all its fields are
 * final, so what bind found stays fixed for the binding's life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

public final class ActivityNormalUserSearchResultBinding implements ViewBinding {
  /**
   * A TemplateView from the Google native-ads templates library; like each child field here it is
   * found by id under the root, and bind returns no binding in which it is null.
   */
  @NonNull
  public final TemplateView adFrame;

  /**
   * Private root of the inflated layout, exposed only through getRoot; it is the same object as
   * bottomsheet, because bind casts rootView to BottomSheetLayout and passes that one reference
   * for both.
   */
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBlock;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgSuccess;

  /**
   * Typed as CircleImageView rather than ImageView, so the view with id img_user must be that
   * class; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final RelativeLayout layAddress;

  @NonNull
  public final LinearLayout layIdentified;

  @NonNull
  public final LinearLayout layName;

  @NonNull
  public final RelativeLayout layPremium;

  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final LinearLayout laySocial;

  @NonNull
  public final LinearLayout laySocialMessage;

  @NonNull
  public final LinearLayout laySpam;

  @NonNull
  public final LinearLayout layUnlockPremium;

  @NonNull
  public final RecyclerView rvOtherResults;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Holds a nested binding for the toolbar rather than the toolbar view itself, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyEmployeeNum;

  @NonNull
  public final TextView tvCompanyField;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvInsta;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvMessageWhatsapp;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotSpam;

  @NonNull
  public final TextView tvPeopleViewed;

  @NonNull
  public final TextView tvReportSpam;

  @NonNull
  public final TextView tvSnap;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvTimeEstimate;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvTypeNetwork;

  @NonNull
  public final TextView tvUnlockPremium;

  @NonNull
  public final TextView tvViber;

  @NonNull
  public final TextView tvWho;

  @NonNull
  public final TextView tvYoutube;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null; the constructor only stores references and does no lookups or checks of its own.
   */
  private ActivityNormalUserSearchResultBinding(@NonNull BottomSheetLayout rootView,
      @NonNull TemplateView adFrame, @NonNull BottomSheetLayout bottomsheet,
      @NonNull ImageView imgAdd, @NonNull ImageView imgBlock, @NonNull ImageView imgCall,
      @NonNull ImageView imgCrown, @NonNull ImageView imgMessage, @NonNull ImageView imgSuccess,
      @NonNull CircleImageView imgUser, @NonNull ImageView imgVerified,
      @NonNull ImageView imgWhatsapp, @NonNull LinearLayout layActions,
      @NonNull RelativeLayout layAddress, @NonNull LinearLayout layIdentified,
      @NonNull LinearLayout layName, @NonNull RelativeLayout layPremium,
      @NonNull ConstraintLayout layRoot, @NonNull LinearLayout laySocial,
      @NonNull LinearLayout laySocialMessage, @NonNull LinearLayout laySpam,
      @NonNull LinearLayout layUnlockPremium, @NonNull RecyclerView rvOtherResults,
      @NonNull View separator, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull ToolbarBinding toolbar, @NonNull TextView tvAddTag,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressLabel, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyEmployeeNum, @NonNull TextView tvCompanyField,
      @NonNull TextView tvEmail, @NonNull TextView tvFacebook, @NonNull TextView tvInsta,
      @NonNull TextView tvJob, @NonNull TextView tvMessageWhatsapp, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvNotSpam, @NonNull TextView tvPeopleViewed,
      @NonNull TextView tvReportSpam, @NonNull TextView tvSnap, @NonNull TextView tvTiktok,
      @NonNull TextView tvTimeEstimate, @NonNull TextView tvTwitter, @NonNull TextView tvTypeNetwork,
      @NonNull TextView tvUnlockPremium, @NonNull TextView tvViber, @NonNull TextView tvWho,
      @NonNull TextView tvYoutube) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.bottomsheet = bottomsheet;
    this.imgAdd = imgAdd;
    this.imgBlock = imgBlock;
    this.imgCall = imgCall;
    this.imgCrown = imgCrown;
    this.imgMessage = imgMessage;
    this.imgSuccess = imgSuccess;
    this.imgUser = imgUser;
    this.imgVerified = imgVerified;
    this.imgWhatsapp = imgWhatsapp;
    this.layActions = layActions;
    this.layAddress = layAddress;
    this.layIdentified = layIdentified;
    this.layName = layName;
    this.layPremium = layPremium;
    this.layRoot = layRoot;
    this.laySocial = laySocial;
    this.laySocialMessage = laySocialMessage;
    this.laySpam = laySpam;
    this.layUnlockPremium = layUnlockPremium;
    this.rvOtherResults = rvOtherResults;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.toolbar = toolbar;
    this.tvAddTag = tvAddTag;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCompany = tvCompany;
    this.tvCompanyEmployeeNum = tvCompanyEmployeeNum;
    this.tvCompanyField = tvCompanyField;
    this.tvEmail = tvEmail;
    this.tvFacebook = tvFacebook;
    this.tvInsta = tvInsta;
    this.tvJob = tvJob;
    this.tvMessageWhatsapp = tvMessageWhatsapp;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvNotSpam = tvNotSpam;
    this.tvPeopleViewed = tvPeopleViewed;
    this.tvReportSpam = tvReportSpam;
    this.tvSnap = tvSnap;
    this.tvTiktok = tvTiktok;
    this.tvTimeEstimate = tvTimeEstimate;
    this.tvTwitter = tvTwitter;
    this.tvTypeNetwork = tvTypeNetwork;
    this.tvUnlockPremium = tvUnlockPremium;
    this.tvViber = tvViber;
    this.tvWho = tvWho;
    this.tvYoutube = tvYoutube;
  }

  /**
   * Satisfies ViewBinding with the narrower BottomSheetLayout return type, so callers get the root
   * as a BottomSheetLayout without a cast.
   */
  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so LayoutInflater ignores the root's
   * layout_ attributes, and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityNormalUserSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * inflated root.
   */
  @NonNull
  public static ActivityNormalUserSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while leaving the add to the next step; it also makes inflate return the
    // inflated root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_normal_user_search_result, parent, false);
    // Attaching happens before bind, so a layout missing a required id still throws after its root
    // was already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must be a BottomSheetLayout, or
   * the cast below throws ClassCastException once the first lookup has passed.
   */
  @NonNull
  public static ActivityNormalUserSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block is the single exit for failures: each null result breaks out past the
    // return to the code after the block, which reports whatever id holds at that moment.
    missingId: {
      // findChildViewById searches under rootView for this id; a null result means the inflated
      // layout has no view with it.
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The root itself serves as the bottomsheet view, so no lookup is made for it; this cast
      // runs only after ad_frame is found, so a root of the wrong type that also lacks ad_frame
      // reports the missing id instead of a ClassCastException.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      // Lookups run in this fixed order and only the first failure is reported, e.g. with img_add
      // and tv_youtube both missing, id still holds R.id.img_add when the block is left, so
      // tv_youtube is never mentioned.
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_block;
      ImageView imgBlock = ViewBindings.findChildViewById(rootView, id);
      if (imgBlock == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.img_verified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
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

      id = R.id.lay_address;
      RelativeLayout layAddress = ViewBindings.findChildViewById(rootView, id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.lay_identified;
      LinearLayout layIdentified = ViewBindings.findChildViewById(rootView, id);
      if (layIdentified == null) {
        break missingId;
      }

      id = R.id.lay_name;
      LinearLayout layName = ViewBindings.findChildViewById(rootView, id);
      if (layName == null) {
        break missingId;
      }

      id = R.id.lay_premium;
      RelativeLayout layPremium = ViewBindings.findChildViewById(rootView, id);
      if (layPremium == null) {
        break missingId;
      }

      id = R.id.lay_root;
      // lay_root is looked up under rootView like any other child; the binding's root is still the
      // BottomSheetLayout returned by getRoot.
      ConstraintLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.lay_social;
      LinearLayout laySocial = ViewBindings.findChildViewById(rootView, id);
      if (laySocial == null) {
        break missingId;
      }

      id = R.id.lay_social_message;
      LinearLayout laySocialMessage = ViewBindings.findChildViewById(rootView, id);
      if (laySocialMessage == null) {
        break missingId;
      }

      id = R.id.lay_spam;
      LinearLayout laySpam = ViewBindings.findChildViewById(rootView, id);
      if (laySpam == null) {
        break missingId;
      }

      id = R.id.lay_unlock_premium;
      LinearLayout layUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (layUnlockPremium == null) {
        break missingId;
      }

      id = R.id.rv_other_results;
      RecyclerView rvOtherResults = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherResults == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and checked only for null here; its own children are
      // resolved by ToolbarBinding.bind on the next line.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind leaves this method directly rather than
      // through the missingId report below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_add_tag;
      TextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_employee_num;
      TextView tvCompanyEmployeeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmployeeNum == null) {
        break missingId;
      }

      id = R.id.tv_company_field;
      TextView tvCompanyField = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyField == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_insta;
      TextView tvInsta = ViewBindings.findChildViewById(rootView, id);
      if (tvInsta == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_message_whatsapp;
      TextView tvMessageWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageWhatsapp == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_spam;
      TextView tvNotSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSpam == null) {
        break missingId;
      }

      id = R.id.tv_people_viewed;
      TextView tvPeopleViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleViewed == null) {
        break missingId;
      }

      id = R.id.tv_report_spam;
      TextView tvReportSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpam == null) {
        break missingId;
      }

      id = R.id.tv_snap;
      TextView tvSnap = ViewBindings.findChildViewById(rootView, id);
      if (tvSnap == null) {
        break missingId;
      }

      id = R.id.tv_tiktok;
      TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktok == null) {
        break missingId;
      }

      id = R.id.tv_time_estimate;
      TextView tvTimeEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEstimate == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tv_type_network;
      TextView tvTypeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNetwork == null) {
        break missingId;
      }

      id = R.id.tv_unlock_premium;
      TextView tvUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPremium == null) {
        break missingId;
      }

      id = R.id.tv_viber;
      TextView tvViber = ViewBindings.findChildViewById(rootView, id);
      if (tvViber == null) {
        break missingId;
      }

      id = R.id.tv_who;
      TextView tvWho = ViewBindings.findChildViewById(rootView, id);
      if (tvWho == null) {
        break missingId;
      }

      id = R.id.tv_youtube;
      TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutube == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, and the nested toolbar binding is passed where the raw toolbar view was found.
      return new ActivityNormalUserSearchResultBinding((BottomSheetLayout) rootView, adFrame,
          bottomsheet, imgAdd, imgBlock, imgCall, imgCrown, imgMessage, imgSuccess, imgUser,
          imgVerified, imgWhatsapp, layActions, layAddress, layIdentified, layName, layPremium,
          layRoot, laySocial, laySocialMessage, laySpam, layUnlockPremium, rvOtherResults,
          separator, separator1, separator2, separator3, binding_toolbar, tvAddTag, tvAddress,
          tvAddressLabel, tvCompany, tvCompanyEmployeeNum, tvCompanyField, tvEmail, tvFacebook,
          tvInsta, tvJob, tvMessageWhatsapp, tvMobile, tvName, tvNotSpam, tvPeopleViewed,
          tvReportSpam, tvSnap, tvTiktok, tvTimeEstimate, tvTwitter, tvTypeNetwork, tvUnlockPremium,
          tvViber, tvWho, tvYoutube);
    }
    // Reached only through a break, so id names the first missing view; getResourceName turns the
    // int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a caller sees a layout that does not match
    // this binding as that exception carrying the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
