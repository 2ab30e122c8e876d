/*
 * Binds the views of the fragment_store layout so callers get typed references instead of repeated
 * findViewById calls. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated root to bind. Both routes end in bind, which looks up every required
 * child by id in a fixed order. If all are found, it builds one immutable binding object. If any
 * is absent, it fails with an exception naming the first id that could not be found.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

/**
 * Holds one final reference per looked-up view plus the root, so an instance is only a snapshot of
 * lookups and keeps no other state.
 */
public final class FragmentStoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind refuses to construct
   * one if any lookup returned null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout csBranchAddress;

  @NonNull
  public final ConstraintLayout csBranchPhone;

  @NonNull
  public final LinearLayout csStoreInfo;

  @NonNull
  public final FrameLayout frameStoreIntro;

  @NonNull
  public final ImageView ivArrowBackCircle;

  @NonNull
  public final ImageView ivBranchAddress;

  @NonNull
  public final ImageView ivBranchPhone;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final ImageView ivScrollToTop;

  @NonNull
  public final ImageView ivStoreImg;

  @NonNull
  public final LinearLayout layoutDebug;

  @NonNull
  public final CoordinatorLayout layoutStoreIntro;

  @NonNull
  public final LinearLayout llRatingContainer;

  @NonNull
  public final LinearLayout llStoreIntro;

  @NonNull
  public final LinearLayout llStoreProduct;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final NestedScrollView svBranchInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBranchAddress;

  @NonNull
  public final TextView tvBranchBusinessHours;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvBranchPhone;

  @NonNull
  public final TextView tvGid;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvSelectOtherBranch;

  @NonNull
  public final TextView tvSid;

  @NonNull
  public final TextView tvStoreIntroTitle;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees every
   * argument was found under the root; the parameter order must match the call in bind exactly.
   */
  private FragmentStoreBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout csBranchAddress, @NonNull ConstraintLayout csBranchPhone,
      @NonNull LinearLayout csStoreInfo, @NonNull FrameLayout frameStoreIntro,
      @NonNull ImageView ivArrowBackCircle, @NonNull ImageView ivBranchAddress,
      @NonNull ImageView ivBranchPhone, @NonNull ImageView ivRating,
      @NonNull ImageView ivScrollToTop, @NonNull ImageView ivStoreImg,
      @NonNull LinearLayout layoutDebug, @NonNull CoordinatorLayout layoutStoreIntro,
      @NonNull LinearLayout llRatingContainer, @NonNull LinearLayout llStoreIntro,
      @NonNull LinearLayout llStoreProduct, @NonNull RecyclerView rvProducts,
      @NonNull NestedScrollView svBranchInfo, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackArrow, @NonNull TextView toolbarTitle,
      @NonNull TextView tvBranchAddress, @NonNull TextView tvBranchBusinessHours,
      @NonNull TextView tvBranchName, @NonNull TextView tvBranchPhone, @NonNull TextView tvGid,
      @NonNull TextView tvProductTitle, @NonNull TextView tvRating, @NonNull TextView tvRatingCount,
      @NonNull TextView tvSelectOtherBranch, @NonNull TextView tvSid,
      @NonNull TextView tvStoreIntroTitle) {
    // These are plain stores with no view setup, so constructing the binding does not change the
    // view hierarchy.
    this.rootView = rootView;
    this.appBar = appBar;
    this.csBranchAddress = csBranchAddress;
    this.csBranchPhone = csBranchPhone;
    this.csStoreInfo = csStoreInfo;
    this.frameStoreIntro = frameStoreIntro;
    this.ivArrowBackCircle = ivArrowBackCircle;
    this.ivBranchAddress = ivBranchAddress;
    this.ivBranchPhone = ivBranchPhone;
    this.ivRating = ivRating;
    this.ivScrollToTop = ivScrollToTop;
    this.ivStoreImg = ivStoreImg;
    this.layoutDebug = layoutDebug;
    this.layoutStoreIntro = layoutStoreIntro;
    this.llRatingContainer = llRatingContainer;
    this.llStoreIntro = llStoreIntro;
    this.llStoreProduct = llStoreProduct;
    this.rvProducts = rvProducts;
    this.svBranchInfo = svBranchInfo;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
    this.tvBranchAddress = tvBranchAddress;
    this.tvBranchBusinessHours = tvBranchBusinessHours;
    this.tvBranchName = tvBranchName;
    this.tvBranchPhone = tvBranchPhone;
    this.tvGid = tvGid;
    this.tvProductTitle = tvProductTitle;
    this.tvRating = tvRating;
    this.tvRatingCount = tvRatingCount;
    this.tvSelectOtherBranch = tvSelectOtherBranch;
    this.tvSid = tvSid;
    this.tvStoreIntroTitle = tvStoreIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, cast to ConstraintLayout at construction
    // time.
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates a detached root whose layout params
    // are not derived from any parent; the caller must attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when a parent is given, so LayoutInflater can
    // still use the parent to build layout params for the root. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. The root is added before bind runs, so a missing view still throws after the root
    // is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads converge here, so the missing-view rules of bind apply to freshly
    // inflated layouts too.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing views with all of the listed ids.
   * Otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup it still names the
    // view that was missing.
    int id;
    // The labeled block turns every failed lookup into a single jump to the error path after it.
    // Only the final return exits the block normally.
    missingId: {
      // The id is assigned before each lookup, not after it. This ordering is what lets the error
      // message report the exact view that failed.
      id = R.id.app_bar;
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // nothing matches. Assigning the result to a typed local relies on the found view having
      // that type.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in sequence and stop at the first null. For example, if app_bar is found
      // but cs_branch_address is not, id still holds cs_branch_address when the break lands.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cs_branch_address;
      ConstraintLayout csBranchAddress = ViewBindings.findChildViewById(rootView, id);
      if (csBranchAddress == null) {
        break missingId;
      }

      id = R.id.cs_branch_phone;
      ConstraintLayout csBranchPhone = ViewBindings.findChildViewById(rootView, id);
      if (csBranchPhone == null) {
        break missingId;
      }

      id = R.id.cs_store_info;
      LinearLayout csStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (csStoreInfo == null) {
        break missingId;
      }

      id = R.id.frame_store_intro;
      FrameLayout frameStoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (frameStoreIntro == null) {
        break missingId;
      }

      id = R.id.iv_arrow_back_circle;
      ImageView ivArrowBackCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBackCircle == null) {
        break missingId;
      }

      id = R.id.iv_branch_address;
      ImageView ivBranchAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivBranchAddress == null) {
        break missingId;
      }

      id = R.id.iv_branch_phone;
      ImageView ivBranchPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBranchPhone == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.iv_scroll_to_top;
      ImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      id = R.id.iv_store_img;
      ImageView ivStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImg == null) {
        break missingId;
      }

      id = R.id.layout_debug;
      LinearLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.layout_store_intro;
      CoordinatorLayout layoutStoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreIntro == null) {
        break missingId;
      }

      id = R.id.ll_ratingContainer;
      LinearLayout llRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContainer == null) {
        break missingId;
      }

      id = R.id.ll_store_intro;
      LinearLayout llStoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (llStoreIntro == null) {
        break missingId;
      }

      id = R.id.ll_store_product;
      LinearLayout llStoreProduct = ViewBindings.findChildViewById(rootView, id);
      if (llStoreProduct == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.sv_branch_info;
      NestedScrollView svBranchInfo = ViewBindings.findChildViewById(rootView, id);
      if (svBranchInfo == null) {
        break missingId;
      }

      id = com.pierfrancescosoffritti.androidyoutubeplayer.chromecast.chromecastsender.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_branch_address;
      TextView tvBranchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchAddress == null) {
        break missingId;
      }

      id = R.id.tv_branch_business_hours;
      TextView tvBranchBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchBusinessHours == null) {
        break missingId;
      }

      id = R.id.tv_branch_name;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tv_branch_phone;
      TextView tvBranchPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchPhone == null) {
        break missingId;
      }

      id = R.id.tv_gid;
      TextView tvGid = ViewBindings.findChildViewById(rootView, id);
      if (tvGid == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_count;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tv_select_other_branch;
      TextView tvSelectOtherBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOtherBranch == null) {
        break missingId;
      }

      id = R.id.tv_sid;
      TextView tvSid = ViewBindings.findChildViewById(rootView, id);
      if (tvSid == null) {
        break missingId;
      }

      id = R.id.tv_store_intro_title;
      TextView tvStoreIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreIntroTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast fails with a
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentStoreBinding((ConstraintLayout) rootView, appBar, csBranchAddress,
          csBranchPhone, csStoreInfo, frameStoreIntro, ivArrowBackCircle, ivBranchAddress,
          ivBranchPhone, ivRating, ivScrollToTop, ivStoreImg, layoutDebug, layoutStoreIntro,
          llRatingContainer, llStoreIntro, llStoreProduct, rvProducts, svBranchInfo, toolbar,
          toolbarBackArrow, toolbarTitle, tvBranchAddress, tvBranchBusinessHours, tvBranchName,
          tvBranchPhone, tvGid, tvProductTitle, tvRating, tvRatingCount, tvSelectOtherBranch,
          tvSid, tvStoreIntroTitle);
    }
    // Reached only through a break, so id is the first missing id in lookup order. It is turned
    // into its resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, rather than surfacing
    // later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
