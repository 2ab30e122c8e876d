/*
 * Shows search results for the keyword passed in the intent and builds a KeyboardGuard over the
 * search wrapper once it has been laid out. The search menu item opens the guard. Back closes the
 * guard first while it is open, and only otherwise leaves the activity.
 */
package com.galrilix.card.search;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.util.AppUtils;

public class SearchActivity extends GalrilixCardActivity {
	private KeyboardGuard keyboardGuard;
	private LinearLayout searchWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onSetupComplete sets the content view, so it must run before the fragment is placed into
		// R.id.root below.
		onSetupComplete();

		String keyword = getIntent().getStringExtra("keyword");
		setTitleText(keyword);

		// show initial fragment
		getSupportFragmentManager().beginTransaction().replace(R.id.root, new SearchResultFragment()).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// keyboardGuard stays null until the wrapper's first layout pass, hence the null check.
		if (keyboardGuard != null && keyboardGuard.isOpen()) {
			keyboardGuard.close();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void onSetupComplete() {
		super.onSetupComplete();

		setContentView(R.layout.gomajicard_activity_search);

		searchWrapper = (LinearLayout) findViewById(R.id.ll_layout_wrapper);
		// The guard is created after the first layout pass, when the wrapper has been measured.
		// The listener then removes itself so the guard is built only once.
		searchWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint({ "NewApi", "InflateParams" })
			@Override
			public final void onGlobalLayout() {
				// init search keyboard guard
				keyboardGuard = new KeyboardGuard(searchWrapper, AppUtils.getDisplayOption(getApplicationContext()));

				// layout is ready, stop listening
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					searchWrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					searchWrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getToolbar().inflateMenu(R.menu.gomajicard_search);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.item_search:
				keyboardGuard.open();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public final void handleResultCode(String resultCode) {
		super.handleResultCode(resultCode);
	}
}
