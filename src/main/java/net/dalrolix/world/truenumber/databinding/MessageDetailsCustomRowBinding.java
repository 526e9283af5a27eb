/*
 * Binds a message details row whose root is a RelativeLayout holding a native ad TemplateView, a
 * LinearLayout lay_data and two TextViews for the message body and time. The inflate overloads
 * pass the inflated root to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first missing id. Unlike most bindings in this package, the root
 * type is RelativeLayout, and getRoot and the cast in bind use that type.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import net.dalrolix.world.truenumber.R;

/**
 * A view binding class for the layout file
 */
public final class MessageDetailsCustomRowBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Its type is RelativeLayout, so callers of getRoot get that type
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateView adFrame;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTime;

  private MessageDetailsCustomRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateView adFrame, @NonNull LinearLayout layData,
      @NonNull TextView tvMessageBody, @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.layData = layData;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailsCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailsCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the row root. It is attached below only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.message_details_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailsCustomRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error reports; ad_frame is checked first.
      id = R.id.ad_frame;
      TemplateView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.lay_data;
      // In this layout lay_data is a LinearLayout, while the message row layout uses a
      // ConstraintLayout for the same id name. Each binding types the view by its own layout.
      LinearLayout layData = ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.tv_message_body;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MessageDetailsCustomRowBinding((RelativeLayout) rootView, adFrame, layData,
          tvMessageBody, tvMessageTime);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
