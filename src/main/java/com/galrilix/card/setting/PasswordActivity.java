/*
 * Collects a 4-digit numeric password and returns it to the caller. A text watcher strips
 * non-digits and redraws the four digit boxes after every edit. Once four digits are typed,
 * updateDigits puts the password into the result and finishes. The request_code extra, 13 by
 * default, picks the hint text, and code 13 also calls AppUtils.handlePasswordEntered before
 * closing.
 */
package com.galrilix.card.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.util.AppUtils;

public class PasswordActivity extends GalrilixCardActivity {
	private EditText passwordInput;
	private LinearLayout passwordBoxes;
	private TextView[] digitViews;
	private TextView hintView;
	private TextView descriptionView;
	private InputMethodManager inputMethodManager;
	private int requestCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestCode = getIntent().getIntExtra("request_code", 13);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		onSetupComplete();
		// Called once after setup so the boxes show dashes before any input.
		updateDigits();
	}

	@Override
	protected final void onSetupComplete() {
		super.onSetupComplete();
		setContentView(R.layout.gomajicard_activity_password);

		passwordInput = (EditText) findViewById(R.id.edt_password);
		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing "12a3", for example, yields "123".
				String password = s.toString().replaceAll("\\D", "");

				// update password
				passwordInput.removeTextChangedListener(this);
				passwordInput.setText(password);
				passwordInput.setSelection(password.length());
				passwordInput.addTextChangedListener(this);

				updateDigits();
			}
		});

		passwordBoxes = (LinearLayout) findViewById(R.id.ll_passwords);
		passwordBoxes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// show soft keyboard and move focus to password editText
				inputMethodManager.showSoftInput(passwordInput, 0);
				passwordInput.requestFocus();
			}
		});

		digitViews = new TextView[4];
		for (int i = 0; i < digitViews.length; i++) {
			// Boxes are looked up by name, tv_password_0 to tv_password_3; a missing one gives
			// null, which updateDigits skips.
			digitViews[i] = (TextView) findViewById(getResources().getIdentifier("tv_password_" + i, "id", getPackageName()));
		}

		hintView = (TextView) findViewById(R.id.tv_hint);
		descriptionView = (TextView) findViewById(R.id.tv_description);

		// A code with no case here keeps the hint text from the layout.
		switch (requestCode) {
			case 7:
			case 13:
				hintView.setText(R.string.gomajicard_input_password);
				break;

			case 8:
				hintView.setText(R.string.gomajicard_confirm_password);
				break;

			case 9:
			case 10:
				hintView.setText(R.string.gomajicard_input_old_password);
				break;

			case 11:
				hintView.setText(R.string.gomajicard_input_new_password);
				break;

			case 12:
				hintView.setText(R.string.gomajicard_confirm_new_password);
				break;
		}

		// The mismatch extra takes precedence over the setting description for code 7.
		if (getIntent().getBooleanExtra("mismatch", false)) {
			descriptionView.setText(R.string.gomajicard_password_description_mismatch);
		} else if (requestCode == 7) {
			descriptionView.setText(R.string.gomajicard_password_description_setting);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// move focus to password
		passwordInput.requestFocus();
	}

	@Override
	public void onBackPressed() {
		// Finishing without setResult leaves the default RESULT_CANCELED, so the caller receives
		// no password.
		finish();
	}

	private void updateDigits() {
		int passwordDigits = passwordInput.getText().length();
		for (int i = 0; i < 4; i++) {
			if (digitViews[i] != null) {
				digitViews[i].setText(i < passwordDigits ? "●" : "–");
			}
		}

		// Four or more digits complete entry: with "1234" the result holds password "1234" under
		// RESULT_OK.
		if (passwordDigits >= 4) {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("password", passwordInput.getText().toString());
			resultIntent.putExtras(bundle);

			setResult(RESULT_OK, resultIntent);

			if (requestCode == 13) {
				AppUtils.handlePasswordEntered(this);
			}

			finish();
		}
	}
}
