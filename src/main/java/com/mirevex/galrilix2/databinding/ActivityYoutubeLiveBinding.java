/*
 * Holds typed references to the views of the activity_youtube_live layout, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves every required child by id and checks each for null, and only then calls the
 * private constructor, so an instance exists only when all views were found. A missing view ends
 * binding with an exception naming its resource id. The root ConstraintLayout is exposed both
 * through getRoot and as csYoutubeMain, and the included product preview is exposed as its own
 * nested binding.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;
import com.mirevex.galrilix2.R;

/**
 * Instances do not change once built: every view field is final and set once, and no method
 * changes which view a field points to.
 */
public final class ActivityYoutubeLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same view it casts for csYoutubeMain, so both
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btErrorRefresh;

  @NonNull
  public final ConstraintLayout csLiveProductInfo;

  @NonNull
  public final ConstraintLayout csVideoPermanent;

  @NonNull
  public final ConstraintLayout csYoutubeDrag;

  /**
   * Not looked up by id; it is the layout root itself, so anything set on it, such as padding or
   * visibility, applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout csYoutubeMain;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideoFullscreen;

  @NonNull
  public final ImageView ivVideoPauseMask;

  @NonNull
  public final ImageView ivVideoShowProduct;

  @NonNull
  public final ImageView ivYoutubeLive;

  @NonNull
  public final ImageView ivYoutubePlayOrPause;

  @NonNull
  public final LinearLayout llErrorRefresh;

  @NonNull
  public final LinearLayout llVideoFullscreen;

  @NonNull
  public final LinearLayout llYoutubeBackground;

  @NonNull
  public final LinearLayout llYoutubeViewcount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLiveProduct;

  @NonNull
  public final YouTubePlayerSeekBar skYoutubeProgress;

  @NonNull
  public final TextView tvLiveEventTitle;

  @NonNull
  public final TextView tvLiveProductHeader;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final View viewControllerMask;

  /**
   * A binding, not a View: bind wraps the included preview's root in
   * IncludeLiveProductPreviewBinding, so that layout's children are reached through that binding.
   */
  @NonNull
  public final IncludeLiveProductPreviewBinding viewLivePreview;

  @NonNull
  public final View viewPopupwindowMask;

  @NonNull
  public final YouTubePlayerView ytView;

  private ActivityYoutubeLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btErrorRefresh,
      @NonNull ConstraintLayout csLiveProductInfo, @NonNull ConstraintLayout csVideoPermanent,
      @NonNull ConstraintLayout csYoutubeDrag, @NonNull ConstraintLayout csYoutubeMain,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull ImageView ivVideoFullscreen, @NonNull ImageView ivVideoPauseMask,
      @NonNull ImageView ivVideoShowProduct, @NonNull ImageView ivYoutubeLive,
      @NonNull ImageView ivYoutubePlayOrPause, @NonNull LinearLayout llErrorRefresh,
      @NonNull LinearLayout llVideoFullscreen, @NonNull LinearLayout llYoutubeBackground,
      @NonNull LinearLayout llYoutubeViewcount, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLiveProduct, @NonNull YouTubePlayerSeekBar skYoutubeProgress,
      @NonNull TextView tvLiveEventTitle, @NonNull TextView tvLiveProductHeader,
      @NonNull TextView tvViewCount, @NonNull View viewControllerMask,
      @NonNull IncludeLiveProductPreviewBinding viewLivePreview, @NonNull View viewPopupwindowMask,
      @NonNull YouTubePlayerView ytView) {
    this.rootView = rootView;
    this.btErrorRefresh = btErrorRefresh;
    this.csLiveProductInfo = csLiveProductInfo;
    this.csVideoPermanent = csVideoPermanent;
    this.csYoutubeDrag = csYoutubeDrag;
    this.csYoutubeMain = csYoutubeMain;
    this.flLoading = flLoading;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.ivVideoFullscreen = ivVideoFullscreen;
    this.ivVideoPauseMask = ivVideoPauseMask;
    this.ivVideoShowProduct = ivVideoShowProduct;
    this.ivYoutubeLive = ivYoutubeLive;
    this.ivYoutubePlayOrPause = ivYoutubePlayOrPause;
    this.llErrorRefresh = llErrorRefresh;
    this.llVideoFullscreen = llVideoFullscreen;
    this.llYoutubeBackground = llYoutubeBackground;
    this.llYoutubeViewcount = llYoutubeViewcount;
    this.progressBar = progressBar;
    this.rvLiveProduct = rvLiveProduct;
    this.skYoutubeProgress = skYoutubeProgress;
    this.tvLiveEventTitle = tvLiveEventTitle;
    this.tvLiveProductHeader = tvLiveProductHeader;
    this.tvViewCount = tvViewCount;
    this.viewControllerMask = viewControllerMask;
    this.viewLivePreview = viewLivePreview;
    this.viewPopupwindowMask = viewPopupwindowMask;
    this.ytView = ytView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so a caller can use the layout root
   * as that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the tree is created detached, and the root's
   * layout params come only from the XML, not from any parent.
   */
  @NonNull
  public static ActivityYoutubeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout parameters are generated for
    // that parent type. attachToRoot is always false, so the inflater returns the layout root that
    // bind needs rather than the parent; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_youtube_live, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it;
    // with false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws for a missing view, the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a ConstraintLayout, since it is cast twice,
   * and must contain every required id; otherwise this throws instead of returning a partial
   * binding.
   */
  @NonNull
  public static ActivityYoutubeLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so when several views are absent
    // only the earliest in this sequence is reported; id always holds the resource just tried.
    missingId: {
      id = R.id.bt_error_refresh;
      // findChildViewById searches below the root rather than the root itself, which is why the
      // root's own view is taken by casting further down.
      Button btErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btErrorRefresh == null) {
        break missingId;
      }

      id = R.id.cs_live_product_info;
      ConstraintLayout csLiveProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (csLiveProductInfo == null) {
        break missingId;
      }

      id = R.id.cs_video_permanent;
      ConstraintLayout csVideoPermanent = ViewBindings.findChildViewById(rootView, id);
      if (csVideoPermanent == null) {
        break missingId;
      }

      id = R.id.cs_youtube_drag;
      ConstraintLayout csYoutubeDrag = ViewBindings.findChildViewById(rootView, id);
      if (csYoutubeDrag == null) {
        break missingId;
      }

      // The root carries this view, so no lookup or null check applies; if rootView is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout csYoutubeMain = (ConstraintLayout) rootView;

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_fullscreen;
      ImageView ivVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_video_pause_mask;
      ImageView ivVideoPauseMask = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPauseMask == null) {
        break missingId;
      }

      id = R.id.iv_video_show_product;
      ImageView ivVideoShowProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShowProduct == null) {
        break missingId;
      }

      id = R.id.iv_youtube_live;
      ImageView ivYoutubeLive = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLive == null) {
        break missingId;
      }

      id = R.id.iv_youtube_play_or_pause;
      ImageView ivYoutubePlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubePlayOrPause == null) {
        break missingId;
      }

      id = R.id.ll_error_refresh;
      LinearLayout llErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llErrorRefresh == null) {
        break missingId;
      }

      id = R.id.ll_video_fullscreen;
      LinearLayout llVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_youtube_background;
      LinearLayout llYoutubeBackground = ViewBindings.findChildViewById(rootView, id);
      if (llYoutubeBackground == null) {
        break missingId;
      }

      id = R.id.ll_youtube_viewcount;
      LinearLayout llYoutubeViewcount = ViewBindings.findChildViewById(rootView, id);
      if (llYoutubeViewcount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_live_product;
      RecyclerView rvLiveProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveProduct == null) {
        break missingId;
      }

      id = R.id.sk_youtube_progress;
      YouTubePlayerSeekBar skYoutubeProgress = ViewBindings.findChildViewById(rootView, id);
      if (skYoutubeProgress == null) {
        break missingId;
      }

      id = R.id.tv_live_event_title;
      TextView tvLiveEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_product_header;
      TextView tvLiveProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProductHeader == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.view_controller_mask;
      View viewControllerMask = ViewBindings.findChildViewById(rootView, id);
      if (viewControllerMask == null) {
        break missingId;
      }

      id = R.id.view_live_preview;
      View viewLivePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewLivePreview == null) {
        break missingId;
      }
      // The include is found as a plain View first so the null check can report its id, and only
      // then is it wrapped; any exception from the nested bind is not caught here and leaves this
      // method.
      IncludeLiveProductPreviewBinding binding_viewLivePreview = IncludeLiveProductPreviewBinding.bind(viewLivePreview);

      id = R.id.view_popupwindow_mask;
      View viewPopupwindowMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupwindowMask == null) {
        break missingId;
      }

      id = R.id.yt_view;
      YouTubePlayerView ytView = ViewBindings.findChildViewById(rootView, id);
      if (ytView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as csYoutubeMain, matching the cast above.
      return new ActivityYoutubeLiveBinding((ConstraintLayout) rootView, btErrorRefresh,
          csLiveProductInfo, csVideoPermanent, csYoutubeDrag, csYoutubeMain, flLoading, ivClose,
          ivShare, ivVideoFullscreen, ivVideoPauseMask, ivVideoShowProduct, ivYoutubeLive,
          ivYoutubePlayOrPause, llErrorRefresh, llVideoFullscreen, llYoutubeBackground,
          llYoutubeViewcount, progressBar, rvLiveProduct, skYoutubeProgress, tvLiveEventTitle,
          tvLiveProductHeader, tvViewCount, viewControllerMask, binding_viewLivePreview,
          viewPopupwindowMask, ytView);
    }
    // Turns the failing integer id into its full resource name. For example, a missing close icon
    // gives a name of the form <package>:id/iv_close, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an absent field;
    // the message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
