/*
 * Shows a store's details, filled entirely by the presenter through setters and visibility
 * toggles, and sends taps back out. Address, phone and photo taps call presenter actions. Website,
 * Facebook and blog taps push a web view fragment when the presenter returns a non-empty URL. The
 * report row builds a ReportFragment with its own ReportPresenter and pushes it. Photos appear in
 * a horizontal list whose adapter sends tapped values to photoClickConsumer.
 */
package com.galrilix.storedetail.tab.info;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.view.adapter.PhotoSlideAdapter;
import com.galrilix.view.web_browser.WebViewFragment;

import java.util.ArrayList;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.functions.Consumer;

public class StoreInfoFragment extends BaseFragment<StoreInfoContract.StoreInfoView, StoreInfoContract.StoreInfoPresenter> implements StoreInfoContract.StoreInfoView {

    public final String logTag = StoreInfoFragment.class.getSimpleName();

    @BindView(R.id.store_category)
    public TextView storeCategory;
    @BindView(R.id.store_info_icon)
    public ImageView storeInfoIcon;
    @BindView(R.id.store_info_title)
    public TextView storeInfoTitle;
    @BindView(R.id.store_info_detail)
    public TextView storeInfoDetail;
    @BindView(R.id.store_info_container)
    public RelativeLayout storeInfoContainer;
    @BindView(R.id.store_address_icon)
    public ImageView storeAddressIcon;
    @BindView(R.id.store_address)
    public TextView storeAddress;
    @BindView(R.id.store_address_container)
    public RelativeLayout storeAddressContainer;
    @BindView(R.id.store_phone_icon)
    public ImageView storePhoneIcon;
    @BindView(R.id.store_phone)
    public TextView storePhone;
    @BindView(R.id.store_phone_container)
    public RelativeLayout storePhoneContainer;
    @BindView(R.id.official_website_icon)
    public ImageView officialWebsiteIcon;
    @BindView(R.id.official_website)
    public TextView officialWebsite;
    @BindView(R.id.official_website_container)
    public RelativeLayout officialWebsiteContainer;
    @BindView(R.id.official_facebook_icon)
    public ImageView officialFacebookIcon;
    @BindView(R.id.official_facebook)
    public TextView officialFacebook;
    @BindView(R.id.official_faceebook_container)
    public RelativeLayout officialFaceebookContainer;
    @BindView(R.id.blogger_icon)
    public ImageView bloggerIcon;
    @BindView(R.id.blogger)
    public TextView blogger;
    @BindView(R.id.blogger_container)
    public RelativeLayout bloggerContainer;
    @BindView(R.id.store_business_hour_icon)
    public ImageView storeBusinessHourIcon;
    @BindView(R.id.store_business_hour)
    public TextView storeBusinessHour;
    @BindView(R.id.store_business_hour_container)
    public RelativeLayout storeBusinessHourContainer;
    @BindView(R.id.store_photo_icon)
    public ImageView storePhotoIcon;
    @BindView(R.id.store_photo)
    public TextView storePhoto;
    @BindView(R.id.store_photo_container)
    public RelativeLayout storePhotoContainer;
    @BindView(R.id.store_photo_recyclerview)
    public RecyclerView storePhotoRecyclerview;
    @BindView(R.id.store_report_icon)
    public ImageView storeReportIcon;
    @BindView(R.id.store_report)
    public TextView storeReport;
    @BindView(R.id.store_report_container)
    public RelativeLayout storeReportContainer;
    @BindView(R.id.store_business_hour_title)
    public TextView storeBusinessHourTitle;

    /**
     * Receives each Integer the photo adapter emits on a tap and hands it to onPhotoClick; every
     * adapter that setPhotos creates shares this one field.
     */
    public Consumer<Integer> photoClickConsumer = integer -> onPhotoClick(integer);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts only once the view exists, because its callbacks write straight
        // into the bound fields without null checks.
        if (getPresenter() != null)
            getPresenter().subscribe();
    }

    /**
     * Declared to throw so it fits Consumer.accept, which may throw Exception; the integer goes to
     * the presenter unchanged.
     */
    private void onPhotoClick(Integer integer) throws Exception {
        KLog.d(logTag, "onPhotoClick:" + integer);
        if (getPresenter() != null) {
            getPresenter().showPhotoGallery(integer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are ignored.
        View view = inflater.inflate(R.layout.fragment_store_info, null);
        return view;
    }

    @OnClick(R.id.store_address_container)
    public void onAddressClick() {
        KLog.d(logTag, "onAddressClick");
        if (getPresenter() != null) {
            getPresenter().openMap();
        }
    }

    @OnClick(R.id.blogger_container)
    public void onBlogClick() {
        KLog.d(logTag, "onBlogClick");
        if (getPresenter() != null) {
            String url = getPresenter().getBloggerUrl();
            KLog.d(logTag, "onWebsiteClick url:" + url);
            // An empty or null URL makes the tap do nothing; otherwise the page opens in a pushed
            // web view fragment with an empty second argument.
            if (!TextUtils.isEmpty(url))
                getFragmentNavigation().pushFragment(WebViewFragment.newInstance(url, ""));
        }
    }

    @OnClick(R.id.official_faceebook_container)
    public void onFacebookClick() {
        KLog.d(logTag, "onFacebookClick.");
        if (getPresenter() != null) {
            String url = getPresenter().getFacebookUrl();
            KLog.d(logTag, "onFacebookClick url:" + url);
            // Same empty-URL rule as the blog and website rows.
            if (!TextUtils.isEmpty(url))
                getFragmentNavigation().pushFragment(WebViewFragment.newInstance(url, ""));
        }
    }

    @OnClick(R.id.store_phone_container)
    public void onPhoneClick() {
        KLog.d(logTag, "onPhoneClick");

        if (getPresenter() != null) {
            getPresenter().callPhone();
        }
    }

    @OnClick(R.id.store_report_container)
    public void onReportClick() {
        KLog.d(logTag, "onReportclick");
        if (getPresenter() != null) {
            // Each tap makes a new fragment and presenter; this presenter's branch id and group
            // name become the report presenter's branch id and user id.
            BaseFragment<StoreInfoContract.ReportView,StoreInfoContract.ReportPresenter> baseFragment = new ReportFragment();
            // setPresenter runs before the push, so the report screen has its presenter in
            // onViewCreated and can restore a saved email.
            baseFragment.setPresenter(new ReportPresenter(getPresenter().getBranchId(), getPresenter().getGroupName()));
            getFragmentNavigation().pushFragment(baseFragment);
        }
    }

    @OnClick(R.id.official_website_container)
    public void onWebsiteClick() {
        KLog.d(logTag, "onWebsiteClick.");
        if (getPresenter() != null) {
            String url = getPresenter().getWebsiteUrl();
            KLog.d(logTag, "onWebsiteClick url:" + url);
            if (!TextUtils.isEmpty(url))
                getFragmentNavigation().pushFragment(WebViewFragment.newInstance(url, ""));
        }
    }

    @Override
    public Activity getHostActivity() {
        // May be null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void setAddress(String address) {
        // These setters assume the views are bound and do no null checks.
        storeAddress.setText(address);
    }

    @Override
    public void setPhone(String phone) {
        storePhone.setText(phone);
    }

    @Override
    public void setBusinessHour(String businessHour) {
        storeBusinessHour.setText(businessHour);
    }

    @Override
    public void setExtendInfo(String extendInfo) {
        storeInfoDetail.setText(extendInfo);
    }

    @Override
    public void setExtendTag(String extendTag) {
        storeCategory.setText(extendTag);
    }

    @Override
    public void setPhotos(ArrayList<String> photos) {
        // Each call builds a new adapter, subscribes the shared consumer to it and lays the photos
        // out in one horizontal row.
        PhotoSlideAdapter adapter = new PhotoSlideAdapter(getActivity(), photos);
        adapter.getClickObservable().subscribe(photoClickConsumer);
        storePhotoRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        storePhotoRecyclerview.setAdapter(adapter);
    }

    @Override
    public void setExtendLayoutVisibility(int visibility) {
        // Hides or shows the whole extended info block, while setExtendInfoVisibility affects only
        // the detail text inside it.
        storeInfoContainer.setVisibility(visibility);
    }

    @Override
    public void setExtendInfoVisibility(int visibility) {
        storeInfoDetail.setVisibility(visibility);
    }

    @Override
    public void setExtendTagVisibility(int visibility) {
        storeCategory.setVisibility(visibility);
    }

    @Override
    public void setPhotoVisibility(int visibility) {
        // The photo header row and the list always take the same visibility.
        storePhotoContainer.setVisibility(visibility);
        storePhotoRecyclerview.setVisibility(visibility);
    }

    @Override
    public void setBranchVisibility(int visibility) {
        // Branch visibility controls the address row only.
        storeAddressContainer.setVisibility(visibility);
    }

    @Override
    public void setWebsiteVisibility(int visibility) {
        officialWebsiteContainer.setVisibility(visibility);
    }

    @Override
    public void setFacebookVisibility(int visibility) {
        officialFaceebookContainer.setVisibility(visibility);
    }

    @Override
    public void setBloggerVisibility(int visibility) {
        bloggerContainer.setVisibility(visibility);
    }

    @Override
    public void showToast(String message) {
        // Short toast, unlike the long tips in ReportFragment.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
