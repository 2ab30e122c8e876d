/*
 * Screen that shows a coin balance and an account id read from the "DataCache" preferences, loads
 * an introduction page into a WebView, and has a button that opens MajiCoinDealsActivity. A
 * two-page history pager, whose tab titles come from a string array, sits in a layout that the
 * history label reveals while hiding the WebView. All wiring happens once in onCreate. The pager's
 * fragments are created on demand and kept by the adapter for reuse.
 */
package com.lanranix.galrilix.majicoin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.api.ApiClient;
import com.viewpagerindicator.TabPageIndicator;
import com.mirevex.galrilix2.R;

public class MajiCoinActivity extends FragmentActivity {

	private TextView duIdText;
	private TextView amountText;
	private Button exchangeButton;
	private LinearLayout backButton;
	private WebView introWebView;

    private TextView historyText;
    private LinearLayout historyLayout;
    private TabPageIndicator historyTabIndicator;
    private ViewPager historyPager;

	private String duId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maji_coin);

		SharedPreferences dataCache = getSharedPreferences("DataCache", MODE_PRIVATE);
		// An empty default stands for "no id stored" and is tested below before the account label
		// is set.
		this.duId = dataCache.getString("Du_Id", "");

		this.backButton = (LinearLayout) findViewById(R.id.my_back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                finish();
			}
		});

		this.amountText = (TextView) findViewById(R.id.tv_maji_coin_amount);
		SharedPreferences dataCache2 = getSharedPreferences("DataCache", MODE_PRIVATE);
		// The balance falls back to 0 when the key was never stored.
		int majiCoin = dataCache2.getInt("Maji_Coin", 0);
		amountText.setText(String.valueOf(majiCoin));

		duIdText = (TextView) findViewById(R.id.tv_du_id);
		// With no stored id, the label keeps its layout text instead of showing the account prefix
		// with nothing after it.
		if (!duId.equals("")) {
			duIdText.setText(this.getResources().getString(R.string.maji_coin_account) + this.duId);
		}

		this.exchangeButton = (Button) findViewById(R.id.btn_exchange);
		this.exchangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MajiCoinActivity.this, MajiCoinDealsActivity.class);
				MajiCoinActivity.this.startActivity(intent);

			}
		});

		this.introWebView = (WebView) findViewById(R.id.wv_introduction);
		// If the lookup throws, url stays empty, and the whole WebView setup below is skipped.
		String url = "";
		try {
			url = ApiClient.getApiUrl(149);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!url.equals("")) {
			WebSettings webSetting = introWebView.getSettings();
			webSetting.setJavaScriptEnabled(true);
			introWebView.setVerticalScrollBarEnabled(true);
			introWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			introWebView.setWebChromeClient(new WebChromeClient());
			// Links tapped inside the page load in this same WebView, because returning true tells
			// the WebView that the host has already handled the navigation.
			introWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			introWebView.loadUrl(url);
		}

        this.historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        this.historyTabIndicator = (TabPageIndicator) findViewById(R.id.tpi_history);
        this.historyPager = (ViewPager) findViewById(R.id.vp_history);
        MajiCoinHistoryAdapter historyAdapter = new MajiCoinHistoryAdapter(getSupportFragmentManager());
        historyPager.setAdapter(historyAdapter);
        // The indicator builds its tabs from the adapter's titles and count, so the pager needs
        // its adapter set before this call.
        historyTabIndicator.setViewPager(this.historyPager);

        this.historyText = (TextView) findViewById(R.id.tv_history);
        this.historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the label's text and swaps the intro page for the history pager; nothing
                // in this screen switches back.
                historyText.setText("");
                introWebView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
            }
        });
	}

    /**
     * Supplies the history pages: getCount follows the title array's length, while getItem covers
     * positions 0 and 1.
     */
    final class MajiCoinHistoryAdapter extends FragmentPagerAdapter {

        /**
         * These fields are cached so each position keeps one fragment per adapter;
         * FragmentPagerAdapter calls getItem only when no fragment for that position is already
         * attached.
         */
        private MajiCoinHistoryFragment obtainFragment;
        private MajiCoinHistoryFragment exchangeFragment;
        /**
         * This array is empty until the constructor fills it from resources, and its length is the
         * page count.
         */
        private String[] pageTitles = new String[0];

        public MajiCoinHistoryAdapter(FragmentManager fm) {
            super(fm);
            this.pageTitles = MajiCoinActivity.this.getResources().getStringArray(R.array.majiCoinHistoryPagerTitle);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (null == this.obtainFragment) {
                        this.obtainFragment = new MajiCoinHistoryFragment("obtain");
                    }
                    fragment = this.obtainFragment;
                    break;
                case 1:
                    if (null == this.exchangeFragment) {
                        this.exchangeFragment = new MajiCoinHistoryFragment("exchange");
                    }
                    fragment = this.exchangeFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title at that position, upper-cased using the default locale.
            return pageTitles[position].toUpperCase();
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }
    }
}
