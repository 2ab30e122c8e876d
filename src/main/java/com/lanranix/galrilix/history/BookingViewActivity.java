package com.lanranix.galrilix.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The booking or rating page of one ticket ("Url"), in a web view. It answers the ticket's index
 * ("Idx") and, for a rating, the page's result ("Res", from a "res" query parameter of the page it
 * lands on; 0 when none). Written from its caller (HistoryItemDetailActivity), which starts it for
 * a result with "Idx", "From" and "Url".
 */
public class BookingViewActivity extends Activity {

    private int result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String res = Uri.parse(url).getQueryParameter("res");
                if (res != null) {
                    try {
                        result = Integer.parseInt(res);
                    } catch (NumberFormatException e) {
                        result = 0;
                    }
                }
            }
        });
        setContentView(web);
        String url = getIntent().getStringExtra("Url");
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("Idx", getIntent().getIntExtra("Idx", 0));
        data.putExtra("Res", result);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
