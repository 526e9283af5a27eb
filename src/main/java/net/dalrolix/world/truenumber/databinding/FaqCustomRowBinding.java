/*
 * Wraps an inflated faq_custom_row layout: a RelativeLayout root whose eight exposed views are
 * seven children found by id, plus layLang, which is the root itself. inflate builds the tree and
 * hands its root to bind. bind checks each id in field order and throws a NullPointerException
 * naming the first absent one, so a built binding has no null field.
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

import net.dalrolix.world.truenumber.R;

public final class FaqCustomRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final ImageView icExpand;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final LinearLayout layAnswer;

  @NonNull
  public final RelativeLayout layLang;

  /**
   * Typed as plain View, so bind accepts any view class under the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private and reached only from bind, after every lookup has succeeded.
   */
  private FaqCustomRowBinding(@NonNull RelativeLayout rootView, @NonNull TemplateView adFrame,
      @NonNull ImageView icExpand, @NonNull ImageView imgReward, @NonNull LinearLayout layAnswer,
      @NonNull RelativeLayout layLang, @NonNull View separator, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.icExpand = icExpand;
    this.imgReward = imgReward;
    this.layAnswer = layAnswer;
    this.layLang = layLang;
    this.separator = separator;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root; the parent, if passed, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.faq_custom_row, parent, false);
    // Adds the root to the parent by hand; a true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqCustomRowBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The resource id carries a trailing underscore, ic_expand_, and that exact name appears in
      // the error if the view is missing.
      id = R.id.ic_expand_;
      ImageView icExpand = ViewBindings.findChildViewById(rootView, id);
      if (icExpand == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.lay_answer;
      LinearLayout layAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layAnswer == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, since findChildViewById searches only
      // the descendants of rootView. layLang and getRoot() are therefore the same object, and a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layLang = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FaqCustomRowBinding((RelativeLayout) rootView, adFrame, icExpand, imgReward,
          layAnswer, layLang, separator, tvInfo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
