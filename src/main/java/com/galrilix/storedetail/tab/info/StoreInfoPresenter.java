/*
 * Presents a store's info tab. The constructor fills a StoreInfoFragmentModel from the saved
 * bundle, and subscribe pushes its fields into the view, hiding each section that has no data. The
 * remaining actions use the same model to open a map, a photo viewer or the dialer. Methods that
 * use the view return early or do nothing when no view is attached.
 */
package com.galrilix.storedetail.tab.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.f2prateek.dart.Dart;
import com.galrilix.Henson;
import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.util.MapUtil;
import com.galrilix.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoPresenter extends BasePresenter<StoreInfoContract.StoreInfoView> implements StoreInfoContract.StoreInfoPresenter {
    public StoreInfoFragmentModel model;

    public StoreInfoPresenter(Bundle savedInstanceState) {
        model = new StoreInfoFragmentModel();
        // Dart.inject reads the storeInfo, branchId and groupName extras from the bundle and
        // throws if any is missing, so model.info is set whenever construction succeeds.
        Dart.inject(model, savedInstanceState);
    }

    @Override
    public void subscribe() {
        bindView();
    }

    public final void bindView() {
        if (getView() == null || model == null) return;

        getView().setAddress(model.info.getBranch_address());
        getView().setPhone(model.info.getBranch_phone());
        getView().setBusinessHour(model.info.getBusiness_hour());

        String extend_info = model.info.getExtend_info();
        List<RsStoreInfo.StoreInfoBean.ExtendTagBean> extend_tag = model.info.getExtend_tag();

        // The extend section is hidden only when both the text and the tag list are empty;
        // otherwise each part is shown or hidden on its own.
        if (TextUtils.isEmpty(extend_info) && extend_tag.isEmpty()) {
            getView().setExtendLayoutVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(extend_info)) {
                getView().setExtendInfo(model.info.getExtend_info());
            } else {
                getView().setExtendInfoVisibility(View.GONE);
            }

            if (extend_tag.size() > 0) {
                StringBuilder tagBuilder = new StringBuilder();
                for (RsStoreInfo.StoreInfoBean.ExtendTagBean tagBean : extend_tag) {
                    tagBuilder.append(tagBean.getTag_name());
                    tagBuilder.append("\ufe52");
                }
                // Each tag is followed by a one-character separator, so deleting the last
                // character drops the trailing one: tags A and B become A, separator, B.
                tagBuilder.delete(tagBuilder.length() - 1, tagBuilder.length());
                getView().setExtendTag(tagBuilder.toString());
            } else {
                getView().setExtendTagVisibility(View.GONE);
            }
        }

        if (model.info.getImg().size() > 0) {
            getView().setPhotos((ArrayList<String>) model.info.getImg());
        } else {
            getView().setPhotoVisibility(View.GONE);
        }

        // A branchId of 0 hides the branch section; any other value leaves it as the layout has
        // it.
        if (model.branchId == 0) {
            getView().setBranchVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(model.info.getWebsite_url())) {
            getView().setWebsiteVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.info.getFacebook_url())) {
            getView().setFacebookVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.info.getBlogger_url())) {
            getView().setBloggerVisibility(View.GONE);
        }
    }

    @Override
    public void openMap() {
        if (getView() == null) return;

        String adrInfo = model.info.getBranch_address();

        // Removes the span from the first '(' to the first ')', inclusive, before the map lookup;
        // for example 'Main St 5 (2F)' becomes 'Main St 5 '. If the ')' comes before the '(', the
        // substring call throws, the exception is ignored, and the address stays as is.
        if (adrInfo.indexOf("(") != -1 && adrInfo.indexOf(")") != -1) {
            try {
                String wrongInfo = adrInfo.substring(adrInfo.indexOf("("), adrInfo.indexOf(")") + 1);
                adrInfo = adrInfo.replace(wrongInfo, "");
            } catch (Exception ignored) {

            }
        }

        try {
            MapUtil.openMapByAddress(getView().getHostActivity(), adrInfo);
        } catch (Exception e) {
            // Any failure opening the map is reported to the user as a toast instead of
            // propagating.
            getView().showToast("請開啟地圖功能");
        }
    }

    @Override
    public void showPhotoGallery(Integer position) {
        if (getView() != null) {
            Intent intent = Henson.with(getView().getHostActivity())
                    .gotoPhotoViewerFragmentActivity()
                    .photoData((ArrayList<String>) model.info.getImg())
                    .selectPosition(position)
                    .build();
            // Passes the image list and chosen index to the photo viewer, started with request
            // code 1 on the host activity.
            getView().getHostActivity().startActivityForResult(intent, 1);
        }
    }

    @Override
    public void callPhone() {
        if (getView() == null) return;
        Utils.dialPhone(getView().getHostActivity(), model.info.getBranch_phone());
    }

    @Override
    public String getGroupName() {
        return model.groupName;
    }

    @Override
    public int getBranchId() {
        return model.branchId;
    }

    @Override
    public String getWebsiteUrl() {
        return model.info != null ? model.info.getWebsite_url() : null;
    }

    @Override
    public String getFacebookUrl() {
        return model.info.getFacebook_url();
    }

    @Override
    public String getBloggerUrl() {
        return model.info != null ? model.info.getBlogger_url() : null;
    }

    public class StoreInfoFragmentModel {
        public RsStoreInfo.StoreInfoBean info;

        public int branchId;

        public String groupName;
    }
}
