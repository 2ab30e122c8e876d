/*
 * Loads the URL passed in the intent extras into a WebView, either as a POST of the given bytes or
 * as a GET with an Authorization header, and takes its title from the extras or else from the
 * loaded page. After each finished page, injected JavaScript hands the page HTML to the HTMLOUT
 * bridge. HtmlInterface reads the gm meta tags and posts a message to ShareHandler on the main
 * thread. ShareHandler then shows or hides the share bar, sets up the Facebook like and share
 * views, and starts a PageTitleTask whose result LineShareListener uses. The view fields are null
 * until onSetupComplete runs, and it runs only when a URL was supplied.
 */
package com.galrilix.card;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.PageTitleTask;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.htmlcleaner.TagNode;
import org.htmlcleaner.HtmlCleaner;

public class WebViewActivity extends GalrilixCardActivity {

	private String title;
	private String url;
	/**
	 * True when the extras gave a non-empty title; onPageFinished then leaves that title alone.
	 */
	private boolean hasTitle;
	/**
	 * When non-null, the page is POSTed with these bytes instead of loaded with the header map.
	 */
	private byte[] postData;

	private ProgressDialog loadingDialog;
	private AlertDialog errorDialog;

	private RelativeLayout webContainer;
	private ProgressBar progressBar;
	private WebView webView;
	private RelativeLayout errorLayout;
	
	private Button refreshButton;
	
	/**
	 * Created in onCreate on the main thread, so work posted from the JavaScript bridge thread
	 * runs where views may be touched.
	 */
	private ShareHandler shareHandler;
	private LinearLayout shareBar;
	
	/**
	 * Package-private so LineShareListener can show it and attach its click handler.
	 */
	ImageButton lineShareButton;
	private LikeView likeView;
	private ShareButton facebookShareButton;
	private CallbackManager callbackManager;
	private LoginButton loginButton;
	/**
	 * The latest task started by ShareHandler; onDestroy cancels it if it has not finished.
	 */
	private PageTitleTask pageTitleTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dismissed either on the missing-URL path below or at the end of onSetupComplete.
		loadingDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_loading_wait), true);

		Bundle extras = getIntent().getExtras();
		// An empty bundle lets the getters below return null instead of failing when the activity
		// was started without extras.
		if (extras == null) extras = new Bundle();

		title = extras.getString("title");
		hasTitle = !TextUtils.isEmpty(title);

		url = extras.getString("url");
		postData = extras.getByteArray("postData");

		shareHandler = new ShareHandler(this);
		
		// Initialised before onSetupComplete inflates the layout holding the Facebook views.
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(getApplicationContext());
		}

		// Without a URL, setup is skipped and the dialog's button finishes the activity.
		if (!TextUtils.isEmpty(url)) {
			onSetupComplete();
		}
		else {
			loadingDialog.dismiss();
			DialogHelper.buildDialog(this, "", getString(R.string.gomajicard_error_url), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (errorDialog != null && errorDialog.isShowing()) errorDialog.dismiss();
					WebViewActivity.this.finish();
				}
			}).show();
		}

		// A loader starts only when apq_id is present and is_read is false or absent; only the id
		// is passed on.
		if (extras != null && extras.containsKey("apq_id") && !extras.getBoolean("is_read", false)) {
			int apqId = extras.getInt("apq_id");
			Bundle bundle = new Bundle();
			bundle.putInt("apq_id", apqId);
			getSupportLoaderManager().initLoader(1441956487, bundle, loaderCallbacks);
		}
	}

	@Override
	protected void onPause() {
		// If setup never ran, the null webView throws here; that is logged and super.onPause still
		// runs.
		try {
			webView.stopLoading(); 
			Class.forName("android.webkit.WebView")
			    .getMethod("onPause", (Class[]) null)
			    .invoke(webView, (Object[]) null);
		}
		catch(Exception e) {
			Logger.error(e.getMessage());
		} 
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Class.forName("android.webkit.WebView")
			    .getMethod("onResume", (Class[]) null)
			    .invoke(webView, (Object[]) null);
		}
		catch(Exception e) {
			Logger.error(e.getMessage());
		}
	}
	
	@Override
	protected void onDestroy() {
		// A task that is still pending or running is cancelled, with interruption allowed.
		if(pageTitleTask != null && pageTitleTask.getStatus() != AsyncTask.Status.FINISHED)
			pageTitleTask.cancel(true);
		super.onDestroy();
	}

	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected final void onSetupComplete() {
		super.onSetupComplete();

		setContentView(R.layout.gomajicard_activity_web_view);

		if (!TextUtils.isEmpty(title)) setTitleText(title);

		webContainer = (RelativeLayout) findViewById(R.id.rl_webview);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		webView = (WebView) findViewById(R.id.web_view);

		WebSettings settings = webView.getSettings();

		// Pinch zoom stays on, but the on-screen zoom buttons are hidden.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
		}

		// Appends the app name and version code to the default agent, e.g. "<default agent>
		// AppName-Android/42".
		settings.setUserAgentString(String.format("%s %s-Android/%s", settings.getUserAgentString(), AppInfo.getInstance().getAppName(), AppInfo.getInstance().getVersionCode()));
		settings.setJavaScriptEnabled(true);

		// The script in onPageFinished calls processHTML through this window.HTMLOUT name.
		webView.addJavascriptInterface(new HtmlInterface(), "HTMLOUT");
		
		webView.setVerticalScrollBarEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				if (!hasTitle) {
					String title = view.getTitle();
					if (title != null) setTitleText(title);
				}
				// Runs after every finished load, so the share bar is set again for each page from
				// its own meta tags.
				webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}

			@SuppressLint("DefaultLocale")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {
					final Uri uri = Uri.parse(url);
					final String scheme = uri.getScheme();
					if (!TextUtils.isEmpty(scheme)) {
						final String lcScheme = scheme.toLowerCase();
						if (lcScheme.equals("http") || lcScheme.equals("https")) {
							if (AppUtils.isAppInstalled(getApplicationContext(), "com.facebook.katana") &&
								uri.getHost().endsWith("facebook.com") &&
								uri.getPath().endsWith("/sharer.php")) {
								final String shareUrl = uri.getQueryParameter("u");
								if (!TextUtils.isEmpty(shareUrl)) {
									Intent intent = new Intent(Intent.ACTION_SEND);
									intent.setType("text/plain");
									intent.setPackage("com.facebook.katana");
									intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
									startActivity(intent);
									return true;
								}
							}
							return false;
						} else if (lcScheme.equals("gomajicard")) {
							// If parseDeepLink yields null, the link falls through to the generic
							// intent handling below.
							Intent intent = parseDeepLink(WebViewActivity.this, uri);
							if (intent != null) {
								startActivity(intent);
								return true;
							}
						}
					}

					// Any other scheme is sent out as an Intent parsed from the URL. The BROWSABLE
					// category is added, and component and selector are cleared, so only browsable
					// activities can match. On failure the error is logged, and true is still
					// returned, so the WebView never loads the URL itself.
					try {
						Intent intent = Intent.parseUri(url, 0);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							intent.setSelector(null);
						}
						startActivity(intent);
					}
					catch(Exception e) {
						Logger.error(e.getMessage());
					}

					return true;
				}
				// With an empty URL, the WebView handles loading itself.
				return false;
			}
		});

		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		// Retries the load, which checks the network state again.
		refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadContent();
			}
		});
		
		shareBar = (LinearLayout) findViewById(R.id.ll_share_bar);
		
		lineShareButton = (ImageButton) findViewById(R.id.btn_share_with_line);
		
		likeView = (LikeView) findViewById(R.id.lkv_like_on_facebook);
		likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
		likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
		
		facebookShareButton = (ShareButton) findViewById(R.id.btn_share_with_facebook);
		
		callbackManager = CallbackManager.Factory.create();
		loginButton = (LoginButton) findViewById(R.id.btn_facebook_login);
        loginButton.setReadPermissions("public_profile");
        // Only a successful login changes the views; cancel and error leave them as they are.
        loginButton.registerCallback(callbackManager,
		        new FacebookCallback<LoginResult>() {
		        	@Override
		            public void onSuccess(LoginResult loginResult) {
		        		updateLoginState();
		            }

		            @Override
		            public void onCancel() {
		            }

		            @Override
		            public void onError(FacebookException exception) {
		            }
		});
        
        // Sets the initial visibility from any access token that already exists.
        updateLoginState();
        
		loadContent();
		loadingDialog.dismiss();
	}
	
	private void loadContent() {
		
    	// A network type of 0 swaps in the error layout with its refresh button, and nothing is
    	// requested.
    	if (AppSession.getInstance().getNetworkType() == 0) {
    		webContainer.setVisibility(View.GONE);
    		errorLayout.setVisibility(View.VISIBLE);
    		setTitleText(getString(R.string.gomajicard_label_no_network));
    	}
    	else {
    		webContainer.setVisibility(View.VISIBLE);
    		errorLayout.setVisibility(View.GONE);
    		
    		if (!TextUtils.isEmpty(title)) setTitleText(title);
    		else setTitleText("");
    		
    		Map<String, String> extraHeaders = new HashMap<String, String>();
    		// Example value: AppName uid="123", access_token="abc".
    		extraHeaders.put("Authorization", String.format("%s uid=\"%s\", access_token=\"%s\"", AppInfo.getInstance().getAppName(), UserSession.getInstance().getUid(), UserSession.getInstance().getAccessToken()));

    		// POST when post data was passed in, otherwise load with the Authorization header
    		if (postData != null) webView.postUrl(url, postData);
    		else webView.loadUrl(url, extraHeaders);
    	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Null until onSetupComplete has run; forwarding the result lets the login callback fire.
	    if(callbackManager != null)
	    	callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Exactly one of the login button and the like view is visible, chosen by whether a current
	 * access token exists.
	 */
	private void updateLoginState() {
		if(AccessToken.getCurrentAccessToken() != null) {
			loginButton.setVisibility(View.GONE);
			likeView.setVisibility(View.VISIBLE);
		} else {
			loginButton.setVisibility(View.VISIBLE);
			likeView.setVisibility(View.GONE);
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; the activity's default handling runs only when
        // there is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    static final class ShareHandler extends Handler {
    	
    	/**
    	 * A weak reference keeps a queued message from holding a destroyed activity; such messages
    	 * are then dropped.
    	 */
    	private WeakReference<WebViewActivity> activityRef;
    	
		public ShareHandler(WebViewActivity activity) {
			activityRef = new WeakReference<WebViewActivity>(activity);
		}
		
		@Override
		public final void handleMessage(Message msg) {
			final WebViewActivity activity = activityRef.get();
			if(activity != null) {
				switch(msg.what) {
				// Shows the bar. The like and share views get the URL only when it is non-empty.
				// The title task runs when the message or URL is non-empty and the package is
				// installed, and it may receive an empty URL.
				case 1301:
					final String shareUrl = msg.getData().getString("shareUrl");
					final String shareMessage = msg.getData().getString("shareMessage");
					if(activity.shareBar != null) {
						activity.shareBar.setVisibility(View.VISIBLE);
						if(!TextUtils.isEmpty(shareUrl)) {
							if(activity.likeView != null)
								activity.likeView.setObjectIdAndType(shareUrl, LikeView.ObjectType.DEFAULT);
							if(activity.facebookShareButton != null) {
							    ShareLinkContent content = new ShareLinkContent.Builder()
							    .setContentUrl(Uri.parse(shareUrl))
							    .build();
							    activity.facebookShareButton.setShareContent(content);
							}
						}
						if((!TextUtils.isEmpty(shareMessage) || !TextUtils.isEmpty(shareUrl)) &&
						   activity.lineShareButton != null) {
							if(AppUtils.isAppInstalled(activity, "jp.naver.line.android")) {
								activity.pageTitleTask = new PageTitleTask();
								activity.pageTitleTask.setListener(new LineShareListener(activity, shareMessage));
								activity.pageTitleTask.execute(new String[]{ shareUrl });
							}
						}
					}
					break;
				// Sent when the page lacks gm:share=enable, so the bar hides again on pages
				// without it.
				case  1302:
					if(activity.shareBar != null)
						activity.shareBar.setVisibility(View.GONE);
					break;
				}
			}
		}
    }
	
	final class HtmlInterface {
	    @JavascriptInterface
	    public final void processHTML(String html) {
	    	try {
	    		boolean shareEnabled = false;
	    		String shareUrl = "";
	    		String shareMessage = "";
	        	
				// Only meta tags with both property and content count. gm:share must be exactly
				// "enable", a later gm:url or gm:message overrides an earlier one, and missing
				// values are sent as "".
				TagNode[] elements = new HtmlCleaner().clean(html).getElementsByName("meta", true);
				
				for(TagNode element : elements) {
					final String property = element.getAttributeByName("property");
					final String content = element.getAttributeByName("content");
					if(property != null && content != null) {
						if(property.equals("gm:share") && content.equals("enable")) {
							shareEnabled = true;
						}
						else if(property.equals("gm:url")) {
							shareUrl = content.trim();
						}
						else if(property.equals("gm:message")) {
							shareMessage = content.trim();
						}
					}
				}
				
				if(shareEnabled) {
					final Bundle data = new Bundle();
					data.putString("shareUrl", shareUrl);
					data.putString("shareMessage", shareMessage);
					
					final Message msg = new Message();
					msg.what = 1301;
					msg.setData(data);
					
					shareHandler.sendMessage(msg);
				} else {
					shareHandler.sendEmptyMessage(1302);
				}
	    	}
	    	catch(Exception e) {
	    		Logger.error(e.getMessage());
	    	}
	    }
	}
}
