/*
 * Shows a takeaway detail screen built from a TakeawayBean that newInstance passes through
 * fragment arguments. onViewCreated installs the toolbar, fills the phone, spot, extend info,
 * business hours and chef message, and adds one image row per menu URL. Tapping an image opens a
 * photo viewer at that image's position. onCreateOptionsMenu sets the back icon, and tapping the
 * phone row dials the branch phone from the stored bean.
 */
package com.galrilix.storedetail.tab.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.Henson;
import com.galrilix.base.BaseFragment;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.galrilix.util.Utils;
import com.galrilix.util.glidetool.GlideApp;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public class TakeawayFragment extends BaseFragment {

    @BindView(R.id.appbar)
    public AppBarLayout appbar;

    @BindView(R.id.actionbar)
    public Toolbar actionbar;


    @BindView(R.id.ll_menu_container)
    public LinearLayout llMenuContainer;

    @BindView(R.id.actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;

    @BindView(R.id.tv_takeaway_extend_info)
    public TextView tvTakeawayExtendInfo;
    @BindView(R.id.tv_takeaway_phone)
    public TextView tvTakeawayPhone;
    @BindView(R.id.tv_business_hour)
    public TextView tvBusinessHour;
    @BindView(R.id.rl_takeaway_phone_container)
    public RelativeLayout rlTakeawayPhoneContainer;
    @BindView(R.id.iv_takeaway_phone_icon)
    public ImageView ivTakeawayPhoneIcon;
    //spotname
    @BindView(R.id.rl_takeaway_spot_container)
    public RelativeLayout rlTakeawaySpotContainer;
    @BindView(R.id.iv_takeaway_spot_icon)
    public ImageView ivTakeawaySpotIcon;
    @BindView(R.id.tv_takeaway_spotname)
    public TextView tvTakeawaySpotname;
    //chef container
    @BindView(R.id.rl_takeaway_chef_container)
    public RelativeLayout rlTakeawayChefContainer;
    @BindView(R.id.iv_takeaway_chef_icon)
    public ImageView ivTakeawayChefIcon;
    @BindView(R.id.tv_takeaway_chef_msg)
    public TextView tvTakeawayChefMsg;


    /**
     * Read from the arguments in onViewCreated; onClick and the menu image listeners use it later,
     * so they rely on that step having found arguments.
     */
    public RsStoreInfo.PayBean.TakeawayBean takeawayBean;

    public static TakeawayFragment newInstance(RsStoreInfo.PayBean.TakeawayBean bean) {
        TakeawayFragment fragment = new TakeawayFragment();
        Bundle bundle = new Bundle();
        // Stored under a fixed key that onViewCreated reads back.
        bundle.putParcelable("ARG_TAKE_INFO", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_takeaway, null);
        // Opting into the options menu makes the fragment receive onCreateOptionsMenu, where the
        // navigation icon is set.
        this.setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is cleared before the toolbar becomes the support action bar; the cast
        // requires the host to be an AppCompatActivity.
        actionbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            takeawayBean = bundle.getParcelable("ARG_TAKE_INFO");
            String tippingTextString = getString(R.string.takeaway_phone);
            // The branch phone is inserted into the format string from resources.
            String tippingText = String.format(tippingTextString, takeawayBean.getBranch_phone());
            tvTakeawayPhone.setText(tippingText);

            String spotName = takeawayBean.getSpot_name();
            tvTakeawaySpotname.setText(spotName);

            String extendInfo = takeawayBean.getExtend_info();
            // Splits at the fixed marker with limit -1, which keeps trailing empties: "A<marker>B"
            // gives ["A","B"] and "A<marker>" gives ["A",""], so subStr[1] exists whenever the
            // marker is present. The hours line puts the marker back in front of the second part,
            // and any text after a second marker is not shown.
            if (!TextUtils.isEmpty(extendInfo) && extendInfo.contains("營業時間")) {
                String[] subStr = extendInfo.split("營業時間", -1);
                tvTakeawayExtendInfo.setText(subStr[0]);
                tvBusinessHour.setText(String.format("營業時間%s", subStr[1]));
            } else {
                // Without the marker both lines are hidden, even when the extend info itself has
                // text.
                tvTakeawayExtendInfo.setVisibility(View.GONE);
                tvBusinessHour.setVisibility(View.GONE);
            }

            String chefMsg = takeawayBean.getChef_msg();
            tvTakeawayChefMsg.setText(chefMsg);

            // menu
            int menuIndex = 0;
            for (String menuImgUrl : takeawayBean.getMenu_img()) {
                // Each image captures its own index for the viewer, since menuIndex keeps changing
                // through the loop.
                final int position = menuIndex++;
                LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View menuView = inflater.inflate(R.layout.fragment_takeaway_menu, null);
                ImageView menuImage = (ImageView) menuView.findViewById(R.id.menu_image);
                menuImage.setOnClickListener(v -> {
                    Intent intent = Henson.with(getActivity())
                            .gotoPhotoViewerFragmentActivity()
                            .photoData(takeawayBean.getMenu_img())
                            .selectPosition(position)
                            .build();
                    getActivity().startActivityForResult(intent, 1);
                });
                // The row is added before Glide loads the image into it; the load runs
                // asynchronously and does not hold up the loop.
                llMenuContainer.addView(menuView);
                GlideApp.with(getActivity()).load(menuImgUrl).into(menuImage);
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @OnClick(R.id.rl_takeaway_phone_container)
    public void onClick() {
        // Dials the phone of the bean read in onViewCreated.
        Utils.dialPhone(getContext(), takeawayBean.getBranch_phone());
    }

}
