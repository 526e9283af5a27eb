/*
 * Gives typed access to the views of the notification_custom_row layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up eight child views by id and,
 * only if all are found, wraps them with the root in a new instance. The first id not found ends
 * the lookups with a NullPointerException that names it. The fields are final and set once by the
 * private constructor, so callers reach the views only through an object that bind returned.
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

import com.google.android.ads.nativetemplates.TemplateView;

import net.dalrolix.world.truenumber.R;

public final class NotificationCustomRowBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private NotificationCustomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adFrame, @NonNull ImageView img, @NonNull ImageView imgDelete,
      @NonNull LinearLayout layActions, @NonNull LinearLayout layData, @NonNull TextView tvBody,
      @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.img = img;
    this.imgDelete = imgDelete;
    this.layActions = layActions;
    this.layData = layData;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies the root's layout
    // params, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.notification_custom_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw after it, and the block ends
    // normally only through its return. The lookups therefore run in this order, and the first
    // null decides which id is reported.
    missingId: {
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.img_;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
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

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, but only after every lookup has succeeded.
      return new NotificationCustomRowBinding((ConstraintLayout) rootView, adFrame, img, imgDelete,
          layActions, layData, tvBody, tvDate, tvTitle);
    }
    // Turns the recorded id into its resource name, e.g. "net.dalrolix.world.truenumber:id/tv_date",
    // so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
