/*
 * Wraps an inflated contacts_fragment layout: a ConstraintLayout root with five required children,
 * including an IndexFastScrollRecyclerView and a ProgressBar. inflate creates the view tree and
 * delegates to bind, which resolves each child by id and throws a NullPointerException naming the
 * first absent one. Only then does bind call the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import net.dalrolix.world.truenumber.R;

public final class ContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final IndexFastScrollRecyclerView rvContacts;

  @NonNull
  public final EditText sv;

  @NonNull
  public final TextView tvIsEmpty;

  /**
   * Only bind reaches this, so every field it sets is already known to be non-null.
   */
  private ContactsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearAll,
      @NonNull ProgressBar pbar, @NonNull IndexFastScrollRecyclerView rvContacts,
      @NonNull EditText sv, @NonNull TextView tvIsEmpty) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.pbar = pbar;
    this.rvContacts = rvContacts;
    this.sv = sv;
    this.tvIsEmpty = tvIsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done separately
    // below, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The five lookups go in the order clear_all, pbar, rv_contacts, sv, tv_is_empty; the first
    // null stops the rest, so only one missing id is ever reported.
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

      id = R.id.rv_contacts;
      IndexFastScrollRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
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

      // The root is cast to ConstraintLayout without a prior check, so binding a root of another
      // type throws ClassCastException here rather than a missing-view error.
      return new ContactsFragmentBinding((ConstraintLayout) rootView, clearAll, pbar, rvContacts, sv,
          tvIsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
