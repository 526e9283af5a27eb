/*
 * Wraps an inflated fragment_messages layout: a ConstraintLayout root with five required children,
 * among them a RecyclerView, a ProgressBar and an EditText. inflate produces the tree and passes
 * its root to bind. bind finds each child by id in order and throws a NullPointerException naming
 * the first absent one before any instance is built.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrolix.world.truenumber.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final EditText sv;

  @NonNull
  public final TextView tvIsEmpty;

  /**
   * Private, so instances come only from bind, with all five references already checked non-null.
   */
  private FragmentMessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearAll,
      @NonNull ProgressBar pbar, @NonNull RecyclerView rvMessages, @NonNull EditText sv,
      @NonNull TextView tvIsEmpty) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.pbar = pbar;
    this.rvMessages = rvMessages;
    this.sv = sv;
    this.tvIsEmpty = tvIsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root is returned unattached, with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the returned view is the layout's
    // root; attaching, if requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Each lookup searches beneath rootView only; if rv_messages and tv_is_empty are both missing,
    // the message names rv_messages because it is checked first.
    missingId: {
      id = R.id.clear_all;
      ImageView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.sv;
      EditText sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_is_empty;
      TextView tvIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvIsEmpty == null) {
        break missingId;
      }

      return new FragmentMessagesBinding((ConstraintLayout) rootView, clearAll, pbar, rvMessages, sv,
          tvIsEmpty);
    }
    // getResourceName gives the full resource name, so the message ends with ":id/" followed by
    // the missing entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
