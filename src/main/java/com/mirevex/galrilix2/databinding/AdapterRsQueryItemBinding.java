/*
 * Wraps the views of the adapter_rs_query_item layout so callers reach its children through typed
 * final fields instead of repeated findViewById calls. Both inflate methods build the view tree
 * and hand its root to bind. bind looks up every required child by id, binds the included
 * available-cell layout through AdapterRsQueryItemBinding's AvailableCellIconBinding field type,
 * and only then calls the private constructor. Because the constructor is private and bind stops
 * at the first missing id, any instance that exists has a non-null reference in every field. The
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * R.layout.adapter_rs_query_item View Binding Wrapper 類別
 */
public final class AdapterRsQueryItemBinding implements ViewBinding {
  /**
   * 對應 layout xml 檔案的根節點
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 對應 xml 中的 id 為 "clHistoryListView" 的元件
   */
  @NonNull
  public final ConstraintLayout clHistoryListView;

  /**
   * 對應 xml 中的 id 為 "clSuggest" 的元件
   */
  @NonNull
  public final ConstraintLayout clSuggest;

  /**
   * 對應 xml 中的 id 為 "cvRsQueryImg" 的元件
   */
  @NonNull
  public final CardView cvRsQueryImg;

  /**
   * 對應 xml 中的 id 為 "divider" 的元件
   */
  @NonNull
  public final View divider;

  /**
   * 對應 xml 中的 id 為 "guidelineSuggest" 的元件
   */
  @NonNull
  public final Guideline guidelineSuggest;

  /**
   * 對應 xml 中的 id 為 "guideline_vertical_right" 的元件
   */
  @NonNull
  public final Guideline guidelineVerticalRight;

  /**
   * 對應 xml 中的 id 為 "includeAvailableCell" 的元件
   */
  @NonNull
  public final AvailableCellIconBinding includeAvailableCell;

  /**
   * 對應 xml 中的 id 為 "ivCheck" 的元件
   */
  @NonNull
  public final ImageView ivCheck;

  /**
   * 對應 xml 中的 id 為 "ivRsQuery" 的元件
   */
  @NonNull
  public final ImageView ivRsQuery;

  /**
   * 對應 xml 中的 id 為 "rsQueryBottom" 的元件
   */
  @NonNull
  public final LinearLayout rsQueryBottom;

  /**
   * 對應 xml 中的 id 為 "tvGiftTicketCount" 的元件
   */
  @NonNull
  public final TextView tvGiftTicketCount;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryBookingInfo" 的元件
   */
  @NonNull
  public final TextView tvRsQueryBookingInfo;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryBottomIcon" 的元件
   */
  @NonNull
  public final TextView tvRsQueryBottomIcon;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryDate" 的元件
   */
  @NonNull
  public final TextView tvRsQueryDate;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryDebugPurchase" 的元件
   */
  @NonNull
  public final TextView tvRsQueryDebugPurchase;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryExtraLabel" 的元件
   */
  @NonNull
  public final TextView tvRsQueryExtraLabel;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryName" 的元件
   */
  @NonNull
  public final TextView tvRsQueryName;

  /**
   * 對應 xml 中的 id 為 "tvRsQueryRating" 的元件
   */
  @NonNull
  public final TextView tvRsQueryRating;

  /**
   * 對應 xml 中的 id 為 "tvRsQuerySlash" 的元件
   */
  @NonNull
  public final TextView tvRsQuerySlash;

  /**
   * 對應 xml 中的 id 為 "tvRsQuerySpotName" 的元件
   */
  @NonNull
  public final TextView tvRsQuerySpotName;

  /**
   * 對應 xml 中的 id 為 "tvSuggest" 的元件
   */
  @NonNull
  public final TextView tvSuggest;

  /**
   * 對應 xml 中的 id 為 "tvSuggestItem" 的元件
   */
  @NonNull
  public final TextView tvSuggestItem;

  /**
   * Private, so bind is the only path that creates an instance. It stores the references bind has
   * already found and checked, in the same order as the field declarations, and does no lookup of
   * its own.
   */
  private AdapterRsQueryItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHistoryListView,
      @NonNull ConstraintLayout clSuggest, @NonNull CardView cvRsQueryImg, @NonNull View divider,
      @NonNull Guideline guidelineSuggest, @NonNull Guideline guidelineVerticalRight,
      @NonNull AvailableCellIconBinding includeAvailableCell, @NonNull ImageView ivCheck,
      @NonNull ImageView ivRsQuery, @NonNull LinearLayout rsQueryBottom,
      @NonNull TextView tvGiftTicketCount, @NonNull TextView tvRsQueryBookingInfo,
      @NonNull TextView tvRsQueryBottomIcon, @NonNull TextView tvRsQueryDate,
      @NonNull TextView tvRsQueryDebugPurchase, @NonNull TextView tvRsQueryExtraLabel,
      @NonNull TextView tvRsQueryName, @NonNull TextView tvRsQueryRating,
      @NonNull TextView tvRsQuerySlash, @NonNull TextView tvRsQuerySpotName,
      @NonNull TextView tvSuggest, @NonNull TextView tvSuggestItem) {
    this.rootView = rootView;
    this.clHistoryListView = clHistoryListView;
    this.clSuggest = clSuggest;
    this.cvRsQueryImg = cvRsQueryImg;
    this.divider = divider;
    this.guidelineSuggest = guidelineSuggest;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.includeAvailableCell = includeAvailableCell;
    this.ivCheck = ivCheck;
    this.ivRsQuery = ivRsQuery;
    this.rsQueryBottom = rsQueryBottom;
    this.tvGiftTicketCount = tvGiftTicketCount;
    this.tvRsQueryBookingInfo = tvRsQueryBookingInfo;
    this.tvRsQueryBottomIcon = tvRsQueryBottomIcon;
    this.tvRsQueryDate = tvRsQueryDate;
    this.tvRsQueryDebugPurchase = tvRsQueryDebugPurchase;
    this.tvRsQueryExtraLabel = tvRsQueryExtraLabel;
    this.tvRsQueryName = tvRsQueryName;
    this.tvRsQueryRating = tvRsQueryRating;
    this.tvRsQuerySlash = tvRsQuerySlash;
    this.tvRsQuerySpotName = tvRsQuerySpotName;
    this.tvSuggest = tvSuggest;
    this.tvSuggestItem = tvSuggestItem;
  }

  /**
   * Returns the same LinearLayout that bind received and cast, which is the outermost view of the
   * layout rather than any of the child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without parent layout parameters and left detached,
   * so the caller must add it to a parent before it can be shown.
   */
  @NonNull
  public static AdapterRsQueryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it. With
   * a null parent and false, the result matches the one-argument form.
   */
  @NonNull
  public static AdapterRsQueryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters for the
    // root. It also returns the inflated root itself rather than the parent, and that root is the
    // view bind needs.
    View root = inflater.inflate(R.layout.adapter_rs_query_item, parent, false);
    // Attaching is done here by hand after inflation, so the view passed to bind is the layout
    // root even when the caller asks for it to be added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first one not found. The root itself
   * must be a LinearLayout, or the cast at construction throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static AdapterRsQueryItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was
    // missing, which is what the error message reports.
    int id;
    // Labeled block used as a single exit. Every failed lookup breaks out to the code that builds
    // the exception, and only the full success path returns from inside it.
    missingId: {
      id = R.id.clHistoryListView;
      ConstraintLayout clHistoryListView = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryListView == null) {
        break missingId;
      }

      id = R.id.clSuggest;
      ConstraintLayout clSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clSuggest == null) {
        break missingId;
      }

      id = R.id.cvRsQueryImg;
      CardView cvRsQueryImg = ViewBindings.findChildViewById(rootView, id);
      if (cvRsQueryImg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guidelineSuggest;
      Guideline guidelineSuggest = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSuggest == null) {
        break missingId;
      }

      // The layout spells this id with an underscore while the field is camel case, so the lookup
      // must use R.id.guideline_vertical_right as written in the layout.
      id = R.id.guideline_vertical_right;
      Guideline guidelineVerticalRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalRight == null) {
        break missingId;
      }

      id = R.id.includeAvailableCell;
      // The included layout is found as a plain View first, since its own binding class, not this
      // one, knows the type of its root and children.
      View includeAvailableCell = ViewBindings.findChildViewById(rootView, id);
      if (includeAvailableCell == null) {
        break missingId;
      }
      // The include is bound immediately, before ivCheck and the later ids are looked up. If
      // AvailableCellIconBinding.bind throws, that failure is reported instead of any later
      // missing id here.
      AvailableCellIconBinding binding_includeAvailableCell = AvailableCellIconBinding.bind(includeAvailableCell);

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivRsQuery;
      ImageView ivRsQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivRsQuery == null) {
        break missingId;
      }

      id = R.id.rsQueryBottom;
      LinearLayout rsQueryBottom = ViewBindings.findChildViewById(rootView, id);
      if (rsQueryBottom == null) {
        break missingId;
      }

      id = R.id.tvGiftTicketCount;
      TextView tvGiftTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTicketCount == null) {
        break missingId;
      }

      id = R.id.tvRsQueryBookingInfo;
      TextView tvRsQueryBookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryBookingInfo == null) {
        break missingId;
      }

      id = R.id.tvRsQueryBottomIcon;
      TextView tvRsQueryBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryBottomIcon == null) {
        break missingId;
      }

      id = R.id.tvRsQueryDate;
      TextView tvRsQueryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryDate == null) {
        break missingId;
      }

      id = R.id.tvRsQueryDebugPurchase;
      TextView tvRsQueryDebugPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryDebugPurchase == null) {
        break missingId;
      }

      id = R.id.tvRsQueryExtraLabel;
      TextView tvRsQueryExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryExtraLabel == null) {
        break missingId;
      }

      id = R.id.tvRsQueryName;
      TextView tvRsQueryName = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryName == null) {
        break missingId;
      }

      id = R.id.tvRsQueryRating;
      TextView tvRsQueryRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQueryRating == null) {
        break missingId;
      }

      id = R.id.tvRsQuerySlash;
      TextView tvRsQuerySlash = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQuerySlash == null) {
        break missingId;
      }

      id = R.id.tvRsQuerySpotName;
      TextView tvRsQuerySpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvRsQuerySpotName == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tvSuggestItem;
      TextView tvSuggestItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestItem == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views. The argument order must
      // match the constructor, since many adjacent parameters share the TextView type and a swap
      // would still compile.
      return new AdapterRsQueryItemBinding((LinearLayout) rootView, clHistoryListView, clSuggest,
          cvRsQueryImg, divider, guidelineSuggest, guidelineVerticalRight,
          binding_includeAvailableCell, ivCheck, ivRsQuery, rsQueryBottom, tvGiftTicketCount,
          tvRsQueryBookingInfo, tvRsQueryBottomIcon, tvRsQueryDate, tvRsQueryDebugPurchase,
          tvRsQueryExtraLabel, tvRsQueryName, tvRsQueryRating, tvRsQuerySlash, tvRsQuerySpotName,
          tvSuggest, tvSuggestItem);
    }
    // Converts the failing id to its full resource name. For example, if tvRsQueryDate were
    // absent, the first thirteen lookups pass, id is left at R.id.tvRsQueryDate, and the name
    // comes back in package:id/tvRsQueryDate form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the method's
    // @NonNull promise. The message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
