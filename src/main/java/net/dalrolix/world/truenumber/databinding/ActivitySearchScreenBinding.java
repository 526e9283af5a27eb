/*
 * Binds the search screen layout, whose root is a ConstraintLayout. inflate creates
 * R.layout.activity_search_screen and passes its root to bind. bind resolves seventeen views in
 * order, wraps the included banner layout in a LayBannerAdBinding, and types the country picker as
 * CountryCodePicker. The first id not found stops the chain and throws a NullPointerException with
 * that id's resource name, so every field of a returned instance refers to a found view.
 */
package net.dalrolix.world.truenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import net.dalrolix.world.truenumber.R;

public final class ActivitySearchScreenBinding implements ViewBinding {
  /**
   * Distinct from layQuickResult, which is a nested ConstraintLayout found by id; only this root
   * is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included banner layout, not a View; its own views are reached through it.
   */
  @NonNull
  public final LayBannerAdBinding bannerLay;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etJob;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgFinishSearch;

  @NonNull
  public final LinearLayout layFilter;

  @NonNull
  public final ConstraintLayout layQuickResult;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rvQuickResults;

  @NonNull
  public final RecyclerView rvSearchHistory;

  /**
   * Typed as CountryCodePicker, so the assignment in bind fails with a ClassCastException if the
   * layout puts a different view class under search_ccp.
   */
  @NonNull
  public final CountryCodePicker searchCcp;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvIsEmpty;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final TextView tvTrueResult;

  /**
   * Private; instances come only from bind, after each view has been checked for null.
   */
  private ActivitySearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayBannerAdBinding bannerLay, @NonNull ImageView clearAll,
      @NonNull EditText etAddress, @NonNull EditText etJob, @NonNull EditText etSearch,
      @NonNull ImageView imgFinishSearch, @NonNull LinearLayout layFilter,
      @NonNull ConstraintLayout layQuickResult, @NonNull LinearLayout laySearch,
      @NonNull ProgressBar pbar, @NonNull RecyclerView rvQuickResults,
      @NonNull RecyclerView rvSearchHistory, @NonNull CountryCodePicker searchCcp,
      @NonNull TextView tvClearHistory, @NonNull TextView tvIsEmpty,
      @NonNull TextView tvSearchHistory, @NonNull TextView tvTrueResult) {
    this.rootView = rootView;
    this.bannerLay = bannerLay;
    this.clearAll = clearAll;
    this.etAddress = etAddress;
    this.etJob = etJob;
    this.etSearch = etSearch;
    this.imgFinishSearch = imgFinishSearch;
    this.layFilter = layFilter;
    this.layQuickResult = layQuickResult;
    this.laySearch = laySearch;
    this.pbar = pbar;
    this.rvQuickResults = rvQuickResults;
    this.rvSearchHistory = rvSearchHistory;
    this.searchCcp = searchCcp;
    this.tvClearHistory = tvClearHistory;
    this.tvIsEmpty = tvIsEmpty;
    this.tvSearchHistory = tvSearchHistory;
    this.tvTrueResult = tvTrueResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: root layout params from the XML are dropped and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout itself; the explicit addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.activity_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the activity_search_screen root; it is searched for seventeen ids and then
   * cast to ConstraintLayout.
   */
  @NonNull
  public static ActivitySearchScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block in place of nested ifs: each step sets id first, so a break leaves id naming
    // the missing view. With clear_all absent, the banner binding has already been made, but
    // nothing after clear_all is searched.
    missingId: {
      id = R.id.banner_lay;
      // The banner is fetched as a plain View because it is the root of an included layout, then
      // handed to LayBannerAdBinding.bind.
      View bannerLay = ViewBindings.findChildViewById(rootView, id);
      if (bannerLay == null) {
        break missingId;
      }
      LayBannerAdBinding binding_bannerLay = LayBannerAdBinding.bind(bannerLay);

      id = R.id.clear_all;
      ImageView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_job;
      EditText etJob = ViewBindings.findChildViewById(rootView, id);
      if (etJob == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_finish_search;
      ImageView imgFinishSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishSearch == null) {
        break missingId;
      }

      id = R.id.lay_filter;
      LinearLayout layFilter = ViewBindings.findChildViewById(rootView, id);
      if (layFilter == null) {
        break missingId;
      }

      id = R.id.lay_quick_result;
      ConstraintLayout layQuickResult = ViewBindings.findChildViewById(rootView, id);
      if (layQuickResult == null) {
        break missingId;
      }

      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.rv_quick_results;
      RecyclerView rvQuickResults = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickResults == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.search_ccp;
      CountryCodePicker searchCcp = ViewBindings.findChildViewById(rootView, id);
      if (searchCcp == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_is_empty;
      TextView tvIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvIsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_true_result;
      TextView tvTrueResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTrueResult == null) {
        break missingId;
      }

      // The banner goes in as its binding; every other argument is a view found above, in the same
      // order as the lookups.
      return new ActivitySearchScreenBinding((ConstraintLayout) rootView, binding_bannerLay,
          clearAll, etAddress, etJob, etSearch, imgFinishSearch, layFilter, layQuickResult,
          laySearch, pbar, rvQuickResults, rvSearchHistory, searchCcp, tvClearHistory, tvIsEmpty,
          tvSearchHistory, tvTrueResult);
    }
    // The resource name has the package:id/entry form, so a missing search_ccp gives "Missing
    // required view with ID: <package>:id/search_ccp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
