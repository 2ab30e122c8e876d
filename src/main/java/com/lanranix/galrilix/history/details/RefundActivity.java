/*
 * Opens the refund application page for one purchase in a `WebView` and reports back to the caller
 * whether it succeeded. The page URL carries the signed-in account and the purchase id, joined by
 * ":::" and passed through `ApiClient.encode`, along with the app version and the device id. The
 * `WebViewClient` sets `result` to 1 once a finished page's URL contains "status=SUCCESS".
 * `onBackPressed` returns that value under "Res" with `RESULT_OK`.
 */
package com.lanranix.galrilix.history.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.util.AppInfo;
import com.mirevex.galrilix2.R;

public class RefundActivity extends Activity
{
    private String account;
    private String purchaseId;
    private TextView titleView;
    private WebView webView;
    private LinearLayout backButton;

    final Activity activity = this;
	/**
	 * Starts at 0 and changes only to 1 on a success page; it is never reset, so a later page
	 * cannot undo it.
	 */
	public int result = 0;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.account = UserInfo.getSiginAccount(this.getApplicationContext());
        this.purchaseId = this.getIntent().getStringExtra("purchase_id");
        this.setContentView(R.layout.my_coupon_webview);
        this.backButton = (LinearLayout)this.findViewById(R.id.webview_button_back);
        this.backButton.setOnClickListener(new View.OnClickListener()
        {
             @Override
             public final void onClick(View v)
             {
                 RefundActivity.this.onBackPressed();
             }
        });
        this.titleView = (TextView) this.findViewById(R.id.webview_tv_title);
        this.titleView.setText(this.getString(R.string.history_order_apply_refund));
        this.webView = (WebView)
        this.findViewById(R.id.webview_browser);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public final void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // The match must sit after the first character; a full URL never begins with
                // "status=", so any real occurrence counts.
                if (url.indexOf("status=SUCCESS") > 0)
                {
                    result = 1;
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient()
        {
             @Override
             public final void onProgressChanged(WebView view, int progress)
             {
                 // WebView progress runs from 0 to 100, while `Activity.setProgress` expects 0 to
                 // 10000, so 50 becomes 5000.
                 RefundActivity.this.activity.setProgress(progress * 100);
             }
        });
       
        // The account and purchase id travel as one encoded value; for example account "a" and
        // purchase "9" are joined as "a:::9" before encoding.
        String encoded = ApiClient.encode((new StringBuilder()).append(this.account).append(":::").append(this.purchaseId).toString());
        String url = (new StringBuilder()).append(ApiClient.getUrl(194)).append("?ea=").append(encoded).append("&cmd=android&version=galrilix-android-").append(AppInfo.versionName).
        append("&device_id=").append(MainApplication.getInstance().loadDeviceId(this.getApplicationContext())).toString();
        this.webView.loadUrl(url);            	
    }

    @Override
    public void onBackPressed()
    {
    	
		// Both the on-screen back button and the system back key end here. The activity always
		// returns `RESULT_OK`, and success or failure is carried only in the "Res" extra.
		Bundle b = new Bundle();
		b.putInt("Res", this.result);
		Intent it = new Intent();
        it.putExtras(b);
        this.setResult(RESULT_OK, it);
        this.finish();
    }
}
