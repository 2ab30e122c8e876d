/*
 * Shows the share button for the Line share once the string from a page task arrives, and shares
 * that string joined to a message when the button is clicked.
 */
package com.galrilix.card;

import android.text.TextUtils;
import android.view.View;

import com.galrilix.card.network.PageTitleTask;
import com.galrilix.card.util.AppUtils;

final class LineShareListener implements PageTitleTask.PageTitleListener {
	
	final WebViewActivity activity;
	final String shareMessage;
	
	LineShareListener(final WebViewActivity activity, final String shareMessage) {
		this.activity = activity;
		this.shareMessage = shareMessage;
	}

	@Override
	public final void onResult(String shareLink) {
		final String text = String.format("%s %s", shareMessage, shareLink).trim();
		if(!TextUtils.isEmpty(text)) {
			activity.lineShareButton.setVisibility(View.VISIBLE);
			activity.lineShareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppUtils.shareWithLine(activity, text);
				}
			});
		}
	}
}
