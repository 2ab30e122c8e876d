/*
 * Lets a logged-in user add, view, update or delete a card. On the first resume it shows the entry
 * fragment when the session has no card number, and the detail fragment otherwise. Each fragment
 * is pushed onto the back stack, and emptying the stack finishes the activity. A submit runs
 * CardSubmitTask under a progress dialog. Success stores the card in UserSession and offers to set
 * a password, while failure shows an error dialog. The edit menu item is hidden while no card
 * exists or the entry fragment is visible.
 */
package com.galrilix.card.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.CardSubmitTask;
import com.galrilix.card.payment.PaymentActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppPreferences;

public class CardInfoActivity extends GalrilixCardActivity implements CardSubmitTask.CardSubmitCallback, CardEntryFragment.CardEntryListener {
	private FragmentManager fragmentManager;
	private ProgressDialog progressDialog;
	private CardSubmitTask submitTask;
	private MenuItem editMenuItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gomajicard_activity_card_info);

		fragmentManager = getSupportFragmentManager();
		// Runs after every back stack change, including pops from Back and from the onCardSaved
		// dialog. An empty stack means the last fragment is gone, so the activity ends.
		fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public final void onBackStackChanged() {
				if (fragmentManager.getBackStackEntryCount() <= 0) {
					finish();
				} else if (editMenuItem != null) {
					// The entry fragment is found by its class simple name, the tag it is given
					// when added.
					Fragment fragment = fragmentManager.findFragmentByTag(CardEntryFragment.class.getSimpleName());
					if (fragment != null && fragment.isVisible()) {
						editMenuItem.setVisible(false);
					} else {
						editMenuItem.setVisible(true);
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with markSetupDone below, so fragments are added on the first resume only and not
		// each time the activity returns to the foreground.
		if (checkLogin() && !isSetupDone()) {
			if (TextUtils.isEmpty(UserSession.getInstance().getCardNumber())) {
				// create new card fragment
				showCardEntryFragment();
			} else {
				// show card detail fragment
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmentTransaction.replace(R.id.card_fragment_layout, new CardDetailFragment(), CardDetailFragment.class.getSimpleName());
				// Both fragment kinds go on the back stack, so popping the last one empties it and
				// the listener finishes the activity.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}

			markSetupDone();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels an unfinished submit and dismisses the dialog so neither outlives the activity.
		if (submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
			submitTask.cancel(true);
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getToolbar().inflateMenu(R.menu.gomajicard_edit);
		// Kept as a field so the back stack listener and onBackPressed can toggle it; it stays
		// null until the menu is created.
		editMenuItem = getMenu().findItem(R.id.item_edit);
		if (editMenuItem != null) {
			// hide when card not exist
			if (TextUtils.isEmpty(UserSession.getInstance().getCardNumber())) {
				editMenuItem.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case R.id.item_edit:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setItems(R.array.edit_card_menu, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						// Positions follow R.array.edit_card_menu. Entry 0 swaps in a fresh entry
						// fragment, and entry 1 asks for confirmation before deleting.
						switch (which) {
							case 0: // update
								showCardEntryFragment();
								dialogInterface.dismiss();
								break;
							case 1: // delete
								AlertDialog.Builder confirmDeleteBuilder = new AlertDialog.Builder(CardInfoActivity.this);
								confirmDeleteBuilder.setMessage(R.string.gomajicard_delete_card_confirm);
								confirmDeleteBuilder.setPositiveButton(R.string.gomajicard_btn_confirm, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Deleting clears the card from the session and zeroes the
										// familymart_applicable flag before closing.
										UserSession.getInstance().clearCard();
										AppPreferences.appPrefs.putInt("familymart_applicable", 0);
										dialog.dismiss();
										finish();
									}
								});
								confirmDeleteBuilder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								confirmDeleteBuilder.create().show();
								dialogInterface.dismiss();
								break;
						}
					}
				});
				builder.setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
				builder.create().show();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void onBackPressed() {
		if (fragmentManager.getBackStackEntryCount() > 0) {
			// popBackStack only queues the pop; the back stack listener runs again once it applies
			// and resets the edit item.
			fragmentManager.popBackStack();

			if (editMenuItem != null) {
				Fragment fragment = fragmentManager.findFragmentByTag(CardEntryFragment.class.getSimpleName());
				if (fragment != null && fragment.isVisible()) {
					editMenuItem.setVisible(false);
				} else {
					editMenuItem.setVisible(true);
				}
			}
		} else {
			super.onBackPressed();
		}
	}

	private void showCardEntryFragment() {
		// show card entry fragment
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.replace(R.id.card_fragment_layout, new CardEntryFragment(), CardEntryFragment.class.getSimpleName());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public final void onCardSubmit(String cardNumber, String countryCode, String prefix, String number) {
		// show processing dialog
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(CardInfoActivity.this, "", getResources().getString(R.string.gomajicard_processing_wait), true);
		}

		// A new task is made per submit because an AsyncTask instance can execute only once.
		submitTask = new CardSubmitTask(CardInfoActivity.this);
		submitTask.execute(cardNumber, countryCode, prefix, number);
	}

	@Override
	public final void onCardSaved(String cardNumber, String countryCode, String prefix) {
		// dismiss processing dialog
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// The stored password is reset to empty along with the new card before the session is
		// saved.
		UserSession.getInstance().setCardNumber(cardNumber);
		UserSession.getInstance().setCountryCode(countryCode);
		UserSession.getInstance().setPrefix(prefix);
		UserSession.getInstance().setPassword("");
		UserSession.getInstance().save();

		AlertDialog.Builder builder = new AlertDialog.Builder(CardInfoActivity.this);
		// The dialog cannot be cancelled, so the user must choose now or later.
		builder.setCancelable(false);
		builder.setMessage(R.string.gomajicard_hint_set_password);
		builder.setPositiveButton(R.string.gomajicard_btn_set_now, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();

				Intent setPwdIntent = new Intent(CardInfoActivity.this, SettingActivity.class);
				setPwdIntent.setAction("com.galrilix.card.setting.SettingActivity.action.SET_PASSWORD");
				// With CLEAR_TOP, an existing SettingActivity in the task is brought forward and
				// the activities above it are closed.
				setPwdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(setPwdIntent);
				finish();
			}
		});
		builder.setNegativeButton(R.string.gomajicard_btn_not_now, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();

				// A card added from the introduction flow leads on to PaymentActivity with that
				// flag. Otherwise the entry fragment is popped and RESULT_OK is set for the
				// caller.
				if (getIntent().getBooleanExtra("is_from_introduction", false)) {
					Intent paymentIntent = new Intent(CardInfoActivity.this, PaymentActivity.class);
					paymentIntent.putExtra("is_from_introduction", getIntent().getBooleanExtra("is_from_introduction", false));
					startActivity(paymentIntent);
					finish();
				} else {
					// pop to card detail
					fragmentManager.popBackStack();
					setResult(RESULT_OK);
				}
			}
		});
		builder.create().show();
	}

	@Override
	public final void onCardSaveFailed(String resultCode, String message) {
		// dismiss processing dialog
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Result code "10001" gets its own error dialog. Otherwise a non-empty server message is
		// shown, and failing that a default dialog.
		if (resultCode.equals("10001")) {
			DialogHelper.createErrorCodeDialog(this, false).show();
		} else if (!message.equals("")) {
			DialogHelper.createMessageDialog(this, "", message).show();
		} else {
			DialogHelper.createDefaultDialog(this, "").show();
		}
	}
}
