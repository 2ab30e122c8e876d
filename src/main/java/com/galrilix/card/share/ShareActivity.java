/*
 * Referral sharing screen that shows the user's promotion code highlighted inside a description
 * and the promote count. When a ranking URL is available, it also shows the current rank and a
 * ranking menu item. Share texts and the base URL come from preferences, with string resources as
 * defaults. Each of the four share buttons runs a PageTitleTask on getShareUrl() and, in its
 * listener, passes the returned link to Facebook, Messenger, LINE or an email app. onResume
 * rebuilds the layout from session data, and only when checkLogin passes.
 */
package com.galrilix.card.share;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.galrilix.card.R;
import com.galrilix.card.WebViewActivity;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.PageTitleTask;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;

public class ShareActivity extends GalrilixCardActivity {

    private String promotionCode;
    private String promoteCount;
    private boolean hasRanking;
    private TextView promotionCodeText;
    private TextView promotesCountText;
    private LinearLayout currentRankLayout;
    private TextView currentRankText;
    private ImageButton facebookButton;
    private ImageButton messengerButton;
    private ImageButton lineButton;
    private ImageButton emailButton;
    private String shareSubject;
    private String shareUrl;
    private String shareMessage;
    private String shareImage;
    private String rankingUrl;
    /**
     * Holds only the most recent share task: each button press replaces it, and onDestroy cancels
     * that one.
     */
    private PageTitleTask shareTask;

    /**
     * Defaults used until onResume reads the session: an empty code and a count of "0".
     */
    public ShareActivity() {
        promotionCode = "";
        promoteCount = "0";
        hasRanking = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each share text can be overridden in preferences; the string resource is the fallback.
        shareSubject = AppPreferences.AppPrefs.getString("share_subject",
                getString(R.string.gomajicard_share_subject));
        shareUrl = AppPreferences.AppPrefs.getString("share_url", getString(R.string.gomajicard_share_url));
        shareMessage = AppPreferences.AppPrefs
                .getString("share_message", getString(R.string.gomajicard_share_message));
        shareImage = AppPreferences.AppPrefs
                .getString("share_image", getString(R.string.gomajicard_share_image));
        // Ranking is offered only when the ranking URL lookup returns a non-empty value; an
        // exception here is logged and leaves hasRanking false.
        try {
            rankingUrl = ApiClient.getPageUrl(150);
            if (!TextUtils.isEmpty(rankingUrl)) {
                hasRanking = true;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        // An unread item carrying apq_id starts a loader with that id; a missing is_read counts as
        // unread.
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && extras.containsKey("apq_id")
                && !extras.getBoolean("is_read", false)) {
            int promotionId = extras.getInt("apq_id");
            Bundle args = new Bundle();
            args.putInt("apq_id", promotionId);
            getSupportLoaderManager().initLoader(1441956704, args, loaderCallbacks);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session values are read and the whole layout rebuilt on each resume; if checkLogin
        // fails, nothing is built here.
        if (checkLogin()) {
            promotionCode = UserSession.getInstance().getPromotionCode();
            promoteCount = UserSession.getInstance().getPromoteCount();
            onSetupComplete();
            // The Messenger and LINE buttons show only when their apps are installed. This must
            // come after onSetupComplete, which looks the buttons up.
            if (AppUtils.isAppInstalled(this, "com.facebook.orca")) {
                messengerButton.setVisibility(View.VISIBLE);
            } else {
                messengerButton.setVisibility(View.GONE);
            }
            if (AppUtils.isAppInstalled(this, "jp.naver.line.android")) {
                lineButton.setVisibility(View.VISIBLE);
            } else {
                lineButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (shareTask != null && shareTask.getStatus() != AsyncTask.Status.FINISHED)
            shareTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The ranking item is added to the toolbar only when onCreate set hasRanking.
        if (hasRanking) {
            getToolbar().inflateMenu(R.menu.gomajicard_share);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // The ranking item opens rankingUrl in WebViewActivity; any other item goes to the base
        // class.
        if (id == R.id.item_ranking) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", rankingUrl);
            startActivity(intent);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final void onSetupComplete() {
        setContentView(R.layout.gomajicard_activity_share);
        promotionCodeText = findViewById(R.id.tv_promotion_code);
        // The description pattern gets the promotion code filled in, and the first occurrence of
        // the code is styled. For "Code: %s" and code "AB12", the text is "Code: AB12" and the
        // span covers 6 to 10. With an empty code, indexOf returns 0 and the span is empty.
        String description = String
                .format(AppPreferences.AppPrefs.getString("share_description",
                        getString(R.string.gomajicard_share_description)), promotionCode);
        int promotionCodeStart = description.indexOf(promotionCode);
        int promotionCodeEnd = promotionCodeStart + promotionCode.length();
        Spannable promotionCodeSpannable = new SpannableString(description);
        promotionCodeSpannable.setSpan(new TextAppearanceSpan(this, R.style.GalrilixCard_Text_PromotionCode), promotionCodeStart, promotionCodeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promotionCodeText.setText(promotionCodeSpannable);
        promotesCountText = findViewById(R.id.tv_num_promotes);
        // The count is kept as a string and formatted straight into the resource text.
        promotesCountText.setText(String.format(getResources().getString(R.string.gomajicard_num_promotes), promoteCount));
        promotesCountText.setVisibility(View.VISIBLE);
        // The rank row is shown only when ranking is available and the session has a rank;
        // otherwise it keeps its layout visibility.
        if (hasRanking && !TextUtils.isEmpty(UserSession.getInstance().getCurrentRank())) {
            currentRankLayout = findViewById(R.id.ll_current_rank);
            currentRankLayout.setVisibility(View.VISIBLE);
            currentRankText = findViewById(R.id.tv_current_rank);
            currentRankText
                    .setText(String.format(getString(R.string.gomajicard_current_rank), UserSession.getInstance().getCurrentRank()));
        }
        facebookButton = findViewById(R.id.btn_facebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The URL goes through PageTitleTask first. Its result, shareLink, is used
                // as the link URL of the Facebook share.
                try {
                    shareTask = new PageTitleTask();
                    shareTask.setListener(new PageTitleTask.PageTitleListener() {
                        @Override
                        public final void onResult(String shareLink) {
                            try {
                                // The share content combines the returned link with the subject,
                                // message and image; any exception while building or showing it
                                // gives a toast and a log entry.
                                ShareLinkContent content = new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse(shareLink))
                                        .setContentTitle(getShareSubject())
                                        .setContentDescription(getShareMessage())
                                        .setImageUrl(Uri.parse(getShareImage()))
                                        .build();
                                ShareDialog.show(ShareActivity.this, content);
                            } catch (Exception e) {
                                Toast.makeText(ShareActivity.this, R.string.gomajicard_share_failed,
                                        Toast.LENGTH_SHORT).show();
                                Logger.error(e.getMessage());
                            }
                        }
                    });
                    shareTask.execute(getShareUrl());
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
        });
        messengerButton = findViewById(R.id.btn_facebook_messenger);
        messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                shareTask = new PageTitleTask();
                shareTask.setListener(new PageTitleTask.PageTitleListener() {
                    @Override
                    public final void onResult(String shareLink) {
                        // Messenger gets one text: the formatted message, a space, then the
                        // returned link.
                        AppUtils.shareViaMessenger(ShareActivity.this, getShareMessage() + " " + shareLink);
                    }
                });
                shareTask.execute(getShareUrl());
            }
        });
        lineButton = findViewById(R.id.btn_line);
        lineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                shareTask = new PageTitleTask();
                shareTask.setListener(new PageTitleTask.PageTitleListener() {
                    @Override
                    public final void onResult(String shareLink) {
                        // LINE gets the same message, space and link text as Messenger.
                        AppUtils.shareViaLine(ShareActivity.this, getShareMessage() + " " + shareLink);
                    }
                });
                shareTask.execute(getShareUrl());
            }
        });
        emailButton = findViewById(R.id.btn_email);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                shareTask = new PageTitleTask();
                shareTask.setListener(new PageTitleTask.PageTitleListener() {
                    @Override
                    public final void onResult(String shareLink) {
                        try {
                            // SENDTO with a bare mailto: URI targets email apps. The body joins
                            // message and link with an HTML line break and is passed as the result
                            // of Html.fromHtml. If no app can take it, startActivity throws and a
                            // toast is shown.
                            Intent intent = new Intent("android.intent.action.SENDTO");
                            intent.setData(Uri.parse("mailto:"));
                            intent.putExtra("android.intent.extra.SUBJECT",
                                    getShareSubject());
                            intent.putExtra("android.intent.extra.TEXT",
                                    Html.fromHtml(getShareMessage() + "<br />" + shareLink));
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, R.string.gomajicard_share_failed,
                                    Toast.LENGTH_SHORT).show();
                            Logger.error(e.getMessage());
                        }
                    }
                });
                shareTask.execute(getShareUrl());
            }
        });
    }

    public final String getShareSubject() {
        return this.shareSubject;
    }

    /**
     * When logged in, adds the session's promotion code as a promo query parameter: base S and
     * code AB12 give S?promo=AB12. Otherwise the base URL is returned unchanged. The code is read
     * from the session here, not from the promotionCode field.
     */
    public final String getShareUrl() {
        String url = this.shareUrl;
        if (UserSession.getInstance().isLoggedIn()) {
            url += "?promo=" + UserSession.getInstance().getPromotionCode();
        }
        return url;
    }

    /**
     * Fills the message pattern with the promotionCode field loaded in onResume, so before that it
     * uses the empty default.
     */
    public final String getShareMessage() {
        return String.format(this.shareMessage, promotionCode);
    }

    public final String getShareImage() {
        return this.shareImage;
    }
}
