/*
 * Shows the result screen of a checkout and lets the user act on it: look up the order, contact
 * support, share a referral, rate the app or sign up. The fragment is the view half of an MVP
 * pair; it subscribes its presenter in onViewCreated, and the presenter then drives the screen
 * through the view-interface methods, most of which set text or visibility on bound widgets behind
 * a null check. Banner taps, links inside the referral web content and order-detail navigation all
 * become URIs handed to an ActionInteractor created in onAttach, which resolves them against the
 * fragment navigation. onDestroy unsubscribes the presenter and, when a checkout URL is present,
 * moves navigation away from this screen.
 */
package com.galrilix.order.checkout;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.interactor.ActionInteractor;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.model.payment.Checkout;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.AppInfoUtil;
import com.galrilix.util.Utils;
import com.galrilix.util.WindowUtil;
import com.galrilix.util.extensions.WebViewExtensionKt;
import com.galrilix.util.glidetool.GlideApp;
import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class ProcessCheckoutFragment extends BaseFragment<CheckoutContract.ProcessCheckoutView, CheckoutContract.ProcessCheckoutPresenter>
        implements CheckoutContract.ProcessCheckoutView {
    @BindView(R.id.banner_pager)
    public Banner bannerPager;
    @BindView(R.id.tv_process_checkout_msg)
    public TextView tvProcessCheckoutText;
    @BindView(R.id.btn_lookout_order)
    public Button btnLookoutOrder;
    @BindView(R.id.scroll_process_checkout)
    public NestedScrollView scrollProcessCheckout;
    @BindView(R.id.customer_service_container)
    public LinearLayout customerServiceContainer;
    @BindView(R.id.btn_call)
    public Button btnCall;
    @BindView(R.id.btn_email)
    public Button btnEmail;
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.tv_actionbar_title)
    public TextView tvActionbarTitle;
    @BindView(R.id.wv_checkout)
    public WebView wvCheckout;
    @BindView(R.id.tv_process_check_booking_time)
    public TextView tvBookingTime;
    @BindView(R.id.tv_arpu_upgrade)
    public TextView tvArpuMsg;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.iv_share_fb)
    public ImageView ivShareFb;
    @BindView(R.id.iv_share_messenger)
    public ImageView ivShareMessenger;
    @BindView(R.id.iv_share_line)
    public ImageView ivShareLine;
    @BindView(R.id.iv_share_email)
    public ImageView ivShareEmail;
    @BindView(R.id.iv_share_copy_link)
    public ImageView ivShareCopyLink;
    @BindView(R.id.ll_share_content)
    public LinearLayout llShareContent;
    @BindView(R.id.tv_mgm_share_text)
    public TextView tvMgmShare;
    @BindView(R.id.tv_mgm_title)
    public TextView tvMgmTitle;
    @BindView(R.id.wv_mgm_content)
    public CustomWebView wvMgm;
    @BindView(R.id.ll_lookout_order)
    public LinearLayout csLookoutOrder;
    @BindView(R.id.iv_tutorial)
    public ImageView ivTutorial;
    @BindView(R.id.success_with_not_sign_in_btn_signup)
    public ImageView successWithNotSignInBtnSignup;
    @BindView(R.id.ll_process_checkout_booking)
    public LinearLayout llBooking;
    public final String logTag = ProcessCheckoutFragment.class.getSimpleName();
    /**
     * Created in onAttach; loadUri, onPromoteClick, onBannerClick and the web-content link handler
     * call it without a null check, so they depend on the fragment having been attached first.
     */
    public ActionInteractor actionInteractor;

    @OnClick(R.id.success_with_not_sign_in_btn_signup)
    public void onClick() {
        getFragmentNavigation().replaceFragment(SignUpFragment.Companion.newInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actionInteractor = new ActionInteractorImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process_checkout, null);
        // Enables options-menu callbacks; onCreateOptionsMenu only defers to the superclass, so
        // this class adds no items of its own.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDestroy() {
        // The try/catch means a failure in the presenter or in navigation is only logged, and
        // super.onDestroy still runs as the framework requires.
        try {
            if (getPresenter() != null) {
                getPresenter().unsubscribe();
                // Navigation happens only when the presenter holds a non-empty checkout URL: while
                // it still reports processing the fragment calls navigateToPage(2), otherwise it
                // pops the back stack.
                if (!TextUtils.isEmpty(getPresenter().getCheckoutUrl())) {
                    if (getPresenter().isProcessing()) {
                        getFragmentNavigation().navigateToPage(2);
                    } else {
                        getFragmentNavigation().popBackStack();
                    }
                }
            }
        } catch (Exception e) {
            KLog.e(logTag, e);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Both web views are released before super.onDestroyView, while the bound references are
        // still set.
        if (wvMgm != null) {
            WebViewExtensionKt.release(wvMgm);
        }
        if (wvCheckout != null) {
            WebViewExtensionKt.release(wvCheckout);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_lookout_order)
    public void onLookoutOrderClick() {
        KLog.d(logTag, "onLookoutOrderClick");
        if (getPresenter() != null) {
            // With no presenter attached the click is logged and otherwise ignored.
            getPresenter().startCheckout();
        }
    }

    @OnClick({R.id.btn_call, R.id.btn_email})
    public void onClick(View item) {
        switch (item.getId()) {
            case R.id.btn_call:
                Utils.dialPhone(getActivity(), "0212345678");
                break;
            case R.id.btn_email:
                sendCustomerServiceEmail();
                break;
            default:
        }
    }

    @OnClick({R.id.iv_share_fb, R.id.iv_share_messenger, R.id.iv_share_line,
            R.id.iv_share_email, R.id.iv_share_copy_link})
    public void onShareClick(View item) {
        KLog.d(logTag, "onShareClick");
        if (getPresenter() != null) {
            // The presenter receives the tapped view's id, so each share target is told apart by
            // its layout id rather than by a separate callback.
            getPresenter().onShareMgmClick(item.getId());
        }
    }

    @OnClick(R.id.btn_process_checkout_booking)
    public void onBookingClick() {
        getPresenter().onCheckoutResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);
        if (getPresenter() != null) {
            // Subscribing after the views are bound lets the presenter's first callbacks reach the
            // widgets.
            getPresenter().subscribe();
        }
        // The banner height is a third of the screen width, e.g. a 1080 px wide screen gives a 360
        // px tall strip.
        bannerPager.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        WindowUtil.getScreenWidth(getActivity()) / 3));
        // Images are loaded through Glide with center crop; the image list itself arrives later in
        // showBanners, which starts the pager again.
        bannerPager.setImageLoader(imageLoader);
        bannerPager.setBannerAnimation(Transformer.Default);
        bannerPager.setIndicatorGravity(6);
        bannerPager.setBannerStyle(1);
        // The pager waits 5000 ms between slides.
        bannerPager.setDelayTime(5000);
        bannerPager.start();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showProgress(int visibility) {
        // Applies a View visibility constant to the sign-up button shown to users who are not
        // signed in.
        if (successWithNotSignInBtnSignup != null) {
            successWithNotSignInBtnSignup.setVisibility(visibility);
        }
    }

    @Override
    public void showRetryCount(int visibility) {
        if (btnLookoutOrder != null) {
            // The button and its container always get the same visibility; only the button is
            // null-checked, so the container is expected to be bound whenever the button is.
            btnLookoutOrder.setVisibility(visibility);
            csLookoutOrder.setVisibility(visibility);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (tvActionbarTitle != null) {
            tvActionbarTitle.setText(msg);
        }
    }

    @Override
    public void showErrorPage(String msg) {
        // A null or empty message leaves the previous text in place rather than clearing it.
        if (tvProcessCheckoutText != null && !TextUtils.isEmpty(msg)) {
            tvProcessCheckoutText.setText(msg);
        }
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and hideLoading form the show and hide pair for progressBar.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelConfirm() {
        // Like showCount, this sets the visibility of wvCheckout; here it is always VISIBLE.
        wvCheckout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCount(int visibility) {
        if (wvCheckout != null) {
            wvCheckout.setVisibility(visibility);
        }
    }

    @Override
    public void setWebViewVisible(boolean isVisible) {
        // false maps to GONE, so the booking section takes no layout space when hidden.
        llBooking.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCheckoutFinished() {
        if (actionbar != null) {
            // Once checkout has finished, the toolbar gets a back-arrow navigation icon.
            actionbar.setNavigationIcon(R.drawable.back_arrow);
        }
    }

    @Override
    public void setShareContentEnable() {
        KLog.d(logTag, "setShareContentEnable");
        if (llShareContent != null) {
            llShareContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoOrderDetailPage(Checkout model, final int cardType) {
        KLog.d(logTag, "gotoOrderDetailPage:" + model);
        // A null model fails fast with this message before any navigation is attempted.
        Preconditions.checkNotNull(model, "Checkout can't be null.");
        getFragmentNavigation().popBackStack();
        // The pop is issued first and opening the detail is posted 100 ms later on a Handler for
        // the calling thread's looper, so the detail is opened after the pop has been dispatched.
        new Handler().postDelayed(() -> openOrderDetail(cardType, model), 100);
    }

    private void openOrderDetail(int cardType, Checkout model) {
        StringBuilder stringBuilder;
        if (cardType == 4) {
            stringBuilder = new StringBuilder("GALRILIX://sh_purchase?type=unused&purchase_id=");
        } else {
            stringBuilder = new StringBuilder(
                    "GALRILIX://purchase_history_detail?type=unused&purchase_id=");
        }
        String url = stringBuilder.append(model.getPurchase_id())
                .append("&buyagain=0")
                .toString();
        // Without an interactor the URL is built but nothing is opened.
        if (actionInteractor != null) {
            Uri uri = Uri.parse(url);
            actionInteractor.handleUri(getContext(), uri, getFragmentNavigation());
        }
    }

    @Override
    public void showTitle(String title) {
        // title must be non-null, since isEmpty is called on it directly; an empty title clears
        // the text and hides tvArpuMsg with GONE.
        if (title.isEmpty()) {
            tvArpuMsg.setText("");
            tvArpuMsg.setVisibility(View.GONE);
        } else {
            tvArpuMsg.setText(title);
            tvArpuMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotice(String text) {
        tvBookingTime.setText(text);
    }

    @Override
    public void loadUri(Uri uri) {
        actionInteractor.handleUri(getContext(), uri, getFragmentNavigation());
    }

    @Override
    public void setMgmContent(String text) {
        KLog.d(logTag, "setMgmContent:" + text);
        if (wvMgm != null) {
            WebSettings webSettings = wvMgm.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBuiltInZoomControls(false);
            // The HTML string is loaded as UTF-8 with a null base URL, and the client installed
            // below decides where its links go.
            wvMgm.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            wvMgm.applyWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String targetUrl) {
                    // Any non-empty link is passed to the interactor and true is returned, so the
                    // WebView does not navigate itself; with an empty URL or no activity the
                    // default handling applies.
                    if (!TextUtils.isEmpty(targetUrl) && getActivity() != null) {
                        actionInteractor.handleUri(getActivity(), Uri.parse(targetUrl),
                                getFragmentNavigation());
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, targetUrl);
                }
            });
        }
    }

    @Override
    public void showUrl(String url) {
        // The URL is shown as the message of a confirm dialog whose title is empty.
        AlertDialogFactory.createConfirmDialog(getActivity(), "", url).show();
    }

    @Override
    public void setMgmTitle(String mgmTitle) {
        KLog.d(logTag, "setMgmTitle:" + mgmTitle);
        if (tvMgmTitle != null) {
            tvMgmTitle.setText(mgmTitle);
        }
    }

    @Override
    public void showError(int currentShareContent) {
        // Each bit of the mask toggles one share icon.
        if (ivShareFb != null) {
            // Worked example: a mask of 0x13 (19) has bits 1, 2 and 16 set, so ivShareFb,
            // ivShareMessenger and ivShareCopyLink show while ivShareLine and ivShareEmail are set
            // to GONE.
            ivShareFb.setVisibility((currentShareContent & 1) > 0 ? View.VISIBLE
                    : View.GONE);
        }
        if (ivShareMessenger != null) {
            ivShareMessenger.setVisibility(
                    (currentShareContent & 2) > 0 ? View.VISIBLE
                            : View.GONE);
        }
        if (ivShareLine != null) {
            ivShareLine.setVisibility(
                    (currentShareContent & 4) > 0 ? View.VISIBLE : View.GONE);
        }
        if (ivShareEmail != null) {
            ivShareEmail.setVisibility(
                    (currentShareContent & 8) > 0 ? View.VISIBLE : View.GONE);
        }
        if (ivShareCopyLink != null) {
            ivShareCopyLink.setVisibility(
                    (currentShareContent & 0x10) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setNotSignInMgmText(String text) {
        KLog.d(logTag, "setNotSignInMgmText:" + text);
        if (tvMgmShare != null) {
            tvMgmShare.setVisibility(View.VISIBLE);
            tvMgmShare.setText(text);
            tvMgmShare.setOnClickListener(view -> onPromoteClick(view));
        }
    }

    @Override
    public void hideBanner() {
        if (ivTutorial != null) {
            // Hides the tutorial image and leaves the banner pager untouched.
            ivTutorial.setVisibility(View.GONE);
        }
    }

    private void onPromoteClick(View view) {
        KLog.d(logTag, "tvMgmShare onClick");
        Uri uri = Uri.parse("GALRILIX://promotion_code?tab=2");
        actionInteractor.handleUri(getContext(), uri, getFragmentNavigation());
    }

    @Override
    public void loadWebPage(String title, String message) {
        // Both title and message must be non-null, or the dialog is never built.
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(message);
        KLog.d(logTag, "showPromoteToPeen:" + title + ", " + message);
        // The positive button first tries the market URI for this app's package and, if no
        // activity can handle it, falls back to the store's http page, then dismisses the dialog.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            final String appPackageName = getContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            dialog.dismiss();
        };
        DialogInterface.OnClickListener negativeListener = (dialog, which) -> dialog.cancel();
        // requireContext throws if the fragment is no longer attached, so the dialog can only be
        // built while attached.
        AlertDialog.Builder builder = AlertDialogFactory.newDialogBuilder(requireContext());
        builder.setMessage(message).setTitle(title).setCancelable(true).setPositiveButton(getString(R.string.rating_to_action), positiveListener)
                .setNegativeButton(getString(R.string.no_thanks), negativeListener);
        AlertDialog alertD = builder.create();
        alertD.show();
    }

    private void onBannerClick(ArrayList list, String eventAction, int index) {
        // An index past the end of the list is ignored; the element is cast to the model Banner
        // because the list is raw.
        if (getPresenter() != null && index < list.size()) {
            com.galrilix.model.Banner banner = (com.galrilix.model.Banner) list.get(index);
            KLog.d(logTag, "OnBannerListener:" + banner.toString());

            Uri uri = banner.getActionUri().buildUpon()
                    .appendQueryParameter("ea", eventAction).build();

            actionInteractor.handleUri(getContext(), uri, getFragmentNavigation());
        }
    }

    @Override
    public void showBanners(final ArrayList<com.galrilix.model.Banner> banners, final String eventAction) {
        Preconditions.checkNotNull(banners);
        // Only image sources go to the pager, while the full banners list is captured by the click
        // listener, so a tapped index maps back to its banner.
        ArrayList imageList = new ArrayList<>();
        for (com.galrilix.model.Banner banner : banners) {
            imageList.add(banner.getImg());
        }
        // An empty list hides the pager instead of leaving a blank strip.
        if (imageList.size() > 0) {
            bannerPager.setImages(imageList);
            bannerPager.setOnBannerListener(
                    index -> onBannerClick(banners, eventAction, index)
            );
            bannerPager.start();
        } else {
            bannerPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(int visibility) {
        if (scrollProcessCheckout != null) {
            scrollProcessCheckout.setVisibility(visibility);
        }
    }

    /**
     * As a field initializer it exists from construction, so it is ready when onViewCreated hands
     * it to the pager.
     */
    public ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideApp.with(context).load(path).centerCrop().into(imageView);
        }
    };

    @Override
    public void showRedirectCountdown(int visibility) {
        if (customerServiceContainer != null) {
            customerServiceContainer.setVisibility(visibility);
        }
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStepIndicator(int visibility) {
        if (bannerPager != null) {
            bannerPager.setVisibility(visibility);
        }
    }

    public final void sendCustomerServiceEmail() {
        if (getPresenter() != null) {
            // The presenter values go into the email template in the order full name, return URL
            // and checkout URL, followed by OS release and app version; the resource placeholders
            // have to follow that order.
            String subscriberId = getPresenter().getFullName();
            String callPageUrl = getPresenter().getCheckoutUrl();
            String deviceModel = getPresenter().getReturnUrl();
            String osVersion = Build.VERSION.RELEASE;
            String appVersion = AppInfoUtil.getVersionName(getContext());
            String emailContent = getString(R.string.customer_service_email_body, subscriberId,
                    deviceModel, callPageUrl, osVersion, appVersion);
            // The chooser offers apps that accept message/rfc822, with the recipient and subject
            // taken from string resources.
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("message/rfc822")
                    .addEmailTo(getString(R.string.customer_service_email))
                    .setSubject(getString(R.string.customer_service_email_subject))
                    .setText(emailContent)
                    .startChooser();
        }
    }

    @Override
    public WebView getWebView() {
        // Gives callers of the view interface direct access to the bound checkout WebView.
        return wvCheckout;
    }
}
