/*
 * Binds a message row: a ConstraintLayout root holding a native ad TemplateView, a circular user
 * image, the lay_data container, and texts for name, body and time. bind resolves each child by id
 * in order and throws a NullPointerException naming the first one missing. layData and layData1
 * are both filled from lookups of the same lay_data id, so they refer to one view object. A change
 * made through either field shows through the other.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class MessageCustomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TemplateView from the native ad templates library; in this layout ad_frame has that type.
   */
  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final CircleImageView imgUser;

  /**
   * Same view as layData1; both come from R.id.lay_data.
   */
  @NonNull
  public final ConstraintLayout layData;

  @NonNull
  public final ConstraintLayout layData1;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private MessageCustomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adFrame, @NonNull CircleImageView imgUser,
      @NonNull ConstraintLayout layData, @NonNull ConstraintLayout layData1,
      @NonNull TextView tvBody, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgUser = imgUser;
    this.layData = layData;
    this.layData1 = layData1;
    this.tvBody = tvBody;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCustomRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lay_data;
      // Looked up as a plain View and then cast. A lay_data of another type throws
      // ClassCastException at the cast below.
      View layData = ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }
      // Stored through the local name layData1; it is passed to the constructor as the layData
      // argument.
      ConstraintLayout layData1 = (ConstraintLayout) layData;

      // Repeats the lay_data lookup, which finds the same view again, so layData3 refers to the
      // same object as layData1.
      id = R.id.lay_data;
      View layData2 = ViewBindings.findChildViewById(rootView, id);
      if (layData2 == null) {
        break missingId;
      }
      ConstraintLayout layData3 = (ConstraintLayout) layData2;

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // layData1 fills the layData field and layData3 fills layData1, so both fields hold the
      // single lay_data view.
      return new MessageCustomRowBinding((ConstraintLayout) rootView, adFrame, imgUser, layData1,
          layData3, tvBody, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
