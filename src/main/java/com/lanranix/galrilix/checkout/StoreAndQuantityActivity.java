/*
 * Lets the user choose a branch, an optional sub-product plan and a quantity for the shared
 * ProductEntry singleton, shows the running total less any first-buy discount, and then passes the
 * choices to the inventory or payment screen. Each choice is made in a list dialog whose adapter
 * records an index and posts a message to messageHandler, which updates the summary views and
 * dismisses the dialog. Submission goes through submitOrder, which opens the next screen only
 * after a product status load has succeeded and, when exchange_flag is 1, after the balance check
 * has passed. Until then it starts whichever of those tasks is not already running and shows a
 * progress dialog. LoadProductStatusTask and the DeviceRegistrationTask callbacks call submitOrder
 * again when they finish, so the flow resumes without another tap.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest.HttpMethod;
import com.lanranix.galrilix.checkout.installment.InstallmentManager;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.OnlineSupportMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.SubProductEntry;
import com.lanranix.galrilix.promotion.FirstBuyMgr;
import com.lanranix.galrilix.task.DeviceRegistrationTask;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener for the summary rows and the back and next buttons, and the
 * registration listener so the balance check can call back into the submit flow.
 */
public class StoreAndQuantityActivity extends Activity
		implements OnClickListener, DeviceRegistrationTask.DeviceRegistrationListener {

	public static final String TAG = StoreAndQuantityActivity.class
			.getSimpleName();
	private ImageView productImage;
	private TextView storeNameText;
	private TextView productNameText;
	private RelativeLayout branchLayout;
	private TextView branchAddressText;
	private RelativeLayout buyNumberLayout;
	private TextView amountText;
	private TextView totalAmountText;
	private LinearLayout backButton;
	private Button nextButton;
	private RelativeLayout subProductLayout;
	private TextView subProductNameText;
	
	/**
	 * The same object that ProductEntry.getInstance() returns; onCreate may refill that singleton
	 * from saved state before taking this reference.
	 */
	private ProductEntry product;
	private BranchAdapter branchAdapter;
	private SubProductAdapter subProductAdapter;
	private QuantityAdapter quantityAdapter;
	/**
	 * Copied from the chosen branch by refreshBranchView and sent as Branch_ID; it stays 0 until a
	 * branch is chosen.
	 */
	private int branchId;
	private int subProductId;
	/**
	 * Replaced by the chosen plan's sp_radix; it is sent only when sp_flag is 1.
	 */
	private int subProductRadix = 1;
	/**
	 * Starts as product.price and is replaced by the plan's sp_price when a plan is chosen; the
	 * total, the balance check and the Price extra all use it.
	 */
	private int price;
	/**
	 * The chosen quantity as a decimal string, parsed with Integer in several places, so it must
	 * stay numeric. It is "0" until refreshQuantityView sets it to quantityIndex + 1.
	 */
	private String buyNumber = "0";
	/**
	 * Kept so submitOrder can tell whether a status load is already running and avoid starting a
	 * second one.
	 */
	private AsyncTask<Void, Void, Integer> loadTask;
	private DeviceRegistrationTask exchangeTask;
	/**
	 * Holds the one selection dialog at a time. A new dialog is built only when none is showing,
	 * and messageHandler dismisses it after a pick.
	 */
	private AlertDialog dialog = null;
	private Dialog pageDialog = null;
	private LayoutInflater inflater;
	/**
	 * These three flags are set only by the refresh methods and are never cleared here; the next
	 * button checks them before submitting.
	 */
	private boolean branchSelected = false;
	private boolean subProductSelected = false;
	private boolean quantitySelected = false;
	/**
	 * Spinner that submitOrder shows while a load or balance check is outstanding; the load task
	 * and the exchange callbacks dismiss it.
	 */
	private AlertDialog progressDialog = null;
	/**
	 * False until the first status load succeeds or the next button is tapped. From then on,
	 * every successful load resumes submitOrder().
	 */
	private boolean pendingSubmit = false;
	/**
	 * True after the latest status load succeeded. Every failure sets it false, so the next
	 * submitOrder starts another load.
	 */
	private boolean dataLoaded = false;
	/**
	 * Cleared on each next tap so the balance is checked again for the current quantity and price.
	 */
	private boolean exchangeConfirmed = false;
	private ImageView supportIcon;

	/**
	 * -1 means nothing is chosen. Otherwise these are positions in product.branch,
	 * product.sub_products and the quantity list, where quantity list position i means i + 1
	 * items.
	 */
	private int branchIndex = -1;
	private int subProductIndex = -1;
	private int quantityIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the serialized product into the singleton before getInstance is read, so a
		// recreated activity shows the same product.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("product_data")) {
			String productData = savedInstanceState.getString("product_data");
			if (productData != null && productData.length() > 0) {
				ProductEntry product = ViewUtils.deserialize(
						productData, ProductEntry.class);
				if (product != null) {
					ProductEntry.getInstance().fillData(product);
				}
			}
		} 

		inflater = LayoutInflater.from(this);
		setContentView(R.layout.store_and_quantity);
		product = ProductEntry.getInstance();
		branchAdapter = new BranchAdapter();
		subProductAdapter = new SubProductAdapter();
		quantityAdapter = new QuantityAdapter();
		price = product.price;
		storeNameText = (TextView) findViewById(R.id.store_and_quantity_tv_store_name);
		productImage = (ImageView) findViewById(R.id.store_and_quantity_iv_img);
		productNameText = (TextView) findViewById(R.id.store_and_quantity_tv_product_name);
		branchLayout = (RelativeLayout) findViewById(R.id.store_and_quantity_rl_branch);
		branchAddressText = (TextView) findViewById(R.id.store_and_quantity_tv_branch_address);
		buyNumberLayout = (RelativeLayout) findViewById(R.id.store_and_quantity_rl_buy_number);
		amountText = (TextView) findViewById(R.id.store_and_quantity_tv_amount);
		totalAmountText = (TextView) findViewById(R.id.store_and_quantity_tv_total_amount);
		backButton = (LinearLayout) findViewById(R.id.my_back_btn);
		nextButton = (Button) findViewById(R.id.store_and_quantity_btn_next);

		storeNameText.setText(product.store_name);
		productNameText.setText(product.product_name);

		// city_id 7、407 不需選擇分店，直接使用第一間分店
		if (product.city_id == 7 || product.city_id == 407) {
			// The branch row is hidden and gets no click listener, so the first branch is
			// preselected when there is one. With no branches, branchIndex stays -1 and the next
			// button refuses to submit.
			branchLayout.setVisibility(View.GONE);
			if (product.branch != null && product.branch.size() > 0){
				branchIndex = 0;
				refreshBranchView();
			}
		}else {
			branchLayout.setOnClickListener(this);

			// A single branch is preselected. With none or several, the user has to pick one from
			// the dialog.
			if (product.branch != null && product.branch.size() == 1) {
				branchIndex = 0;
				refreshBranchView();
			} else {
				branchIndex = -1;
				branchAddressText.setText("請選擇分店");
			}
		}
		
		// When pre_buy_no is 1, quantity 1 is the only possible choice, so it is preselected and
		// refreshQuantityView sets buyNumber to "1".
		if (product.pre_buy_no == 1) {
			quantityIndex = 0;
			refreshQuantityView();
		}

		buyNumberLayout.setOnClickListener(this);

		subProductLayout = (RelativeLayout) findViewById(R.id.store_and_quantity_rl_sub_product);
		subProductNameText = (TextView) findViewById(R.id.store_and_quantity_tv_sub_product_name);
		subProductLayout.setOnClickListener(this);
		// The plan row shows only when sp_flag is 1. With subProductIndex still -1,
		// refreshSubProductView only writes the placeholder text.
		if (1 != product.sp_flag) {
			subProductLayout.setVisibility(View.GONE);
		}else {
			subProductLayout.setVisibility(View.VISIBLE);
			refreshSubProductView();
		}
		
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// With nothing chosen yet, buyNumber is "0": the subtotal is 0, any discount would push it
		// negative, it is clamped to 0, and the title reads "$price x 0 = ".
		refreshTotalAmount();

		// This is the first status load. Unless the next button was tapped first, its success
		// only marks the data loaded and arms pendingSubmit; it does not submit.
		loadTask = new LoadProductStatusTask().execute();

		supportIcon = (ImageView) findViewById(R.id.iv_support);
		supportIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StoreAndQuantityActivity.this,
						WebviewActivity.class);
				intent.putExtra("Url", OnlineSupportMgr.getInstance().getUrl());
				startActivity(intent);
			}
		});
		
        paymentGuaranteeView = findViewById(R.id.payment_guarantee);
        MainApplication.getInstance().getIntPref("last_tab_index", 1);
        // city_id 19 或 ch_id 4 不顯示付款保證
        if (product.city_id == 19 || 4 == product.ch_id) {
            paymentGuaranteeView.setVisibility(View.GONE);
        }else {
            paymentGuaranteeView.setVisibility(View.VISIBLE);
        }

		// The installment promotion shows only when InstallmentManager returns non-empty text and
		// city_id is not 19.
		installmentText = (TextView) findViewById(R.id.installment_channel_promote);
		InstallmentManager mInstallmentManager = new InstallmentManager(this);
		String promoteText = mInstallmentManager.getPromoteText();
		if (!TextUtils.isEmpty(promoteText) && product.city_id != 19){
			installmentText.setVisibility(View.VISIBLE);
			installmentText.setText(promoteText);
		}else{
			installmentText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();

		AnalyticsTracker.trackPause(this, this);
		// The update prompt is dismissed and dropped on pause; only showUpdateDialog creates it
		// again.
		if(pageDialog != null){
			pageDialog.dismiss();
			pageDialog = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.trackResume(this, this);
		// Instant deals with more than two images show the second image (index 1); every other
		// product shows the first.
		if (product != null && product.img != null) {
			if (product.is_instant_deal && product.img.size() > 2) {
				MainApplication.getInstance().displayImage(product.img.get(1),
						productImage);
			} else {
				MainApplication.getInstance().displayImage(product.img.get(0),
						productImage);
			}
		}
		// Re-applied on each resume so the support icon follows the manager's current state.
		OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The whole singleton is stored as a string so onCreate can refill it when the activity is
		// recreated.
		outState.putString("product_data",
				ViewUtils.serialize(ProductEntry.getInstance()));
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		// The builder gets a null item listener because each row view handles its own click
		// through BranchAdapter.onClick.
		if (v.getId() == R.id.store_and_quantity_rl_branch) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogTitle = inflater.inflate(R.layout.dialog_title, null);
			((TextView)dialogTitle.findViewById(R.id.dialog_title_text)).setText("請選擇分店");
			builder.setCustomTitle(dialogTitle);
			builder.setAdapter(branchAdapter, null);
			builder.setCancelable(true);
			// A builder is always made, but it is used only when no selection dialog is showing,
			// so taps cannot stack dialogs.
			if (dialog == null || !dialog.isShowing()) {
				dialog = builder.create();
				dialog.show();
			}
		} 
		else if (v.getId() == R.id.store_and_quantity_rl_buy_number) {
			
			// A branch must be chosen first, because that branch's sales limit caps the quantity
			// list.
			if (branchIndex == -1) {
				DialogHelper.showMessage(this, "", "請先選擇分店");
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View dialogTitle = inflater.inflate(R.layout.dialog_title, null);
				((TextView)dialogTitle.findViewById(R.id.dialog_title_text)).setText("請選擇購買份數");
				builder.setCustomTitle(dialogTitle);
				// Example with a plan: sp_pre_buy_no 5, sp_max_order_no 10 and sp_order_no 8 leave
				// 2 remaining, so the list holds "1份" and "2份". On this path only the plan caps
				// the list; the branch limit is checked later by checkQuantityLimit.
				int maxBuyNum = product.pre_buy_no;
				if (1 == product.sp_flag) {
					if (subProductIndex == -1) {
						DialogHelper.showMessage(this, "", "請先選擇商品方案");
						return;
					}
					SubProductEntry tempSubProduct =  product.sub_products.get(subProductIndex);
					maxBuyNum = tempSubProduct.sp_pre_buy_no;
					//檢查方案的限量銷售
					if ( tempSubProduct.sp_max_order_no > 0) {
						int remainingQty= tempSubProduct.sp_max_order_no - tempSubProduct.sp_order_no;
						maxBuyNum = Math.min(maxBuyNum, remainingQty);
						if (maxBuyNum <= 0) {
							DialogHelper.showMessage(this, "", "此方案已售完，請重新選擇方案！");
							return;
						}
					}
				} else {
					// Example without a plan: pre_buy_no 4, max_order_no 3 and order_no 3 leave 0,
					// so the sold-out message shows and no dialog opens.
					BranchEntry tempBranch = product.branch.get(branchIndex);
					//檢查分店的限量銷售
					if (tempBranch.max_order_no > 0) {
						int remainingQty = tempBranch.max_order_no - tempBranch.order_no;
						maxBuyNum = Math.min(maxBuyNum, remainingQty);
						if (maxBuyNum <= 0) {
							DialogHelper.showMessage(this, "", "此分店已售完，請重新選擇分店！");
							return;
						}
					}
				}
				
				// The list is rebuilt on every open, because the cap depends on the branch or plan
				// chosen at that moment.
				quantityAdapter.clearQuantities();
				for (int i = 1; i <= maxBuyNum; i++) {
					quantityAdapter.addQuantity(i + "份");
				}
				builder.setAdapter(quantityAdapter, null);
				builder.setCancelable(true);
				if (dialog == null || !dialog.isShowing()) {
					dialog = builder.create();
					dialog.show();
				}
			}
		} else if (v.getId() == R.id.store_and_quantity_rl_sub_product) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogTitle = inflater.inflate(R.layout.dialog_title, null);
			((TextView) dialogTitle.findViewById(R.id.dialog_title_text))
					.setText("請選擇商品方案");
			builder.setCustomTitle(dialogTitle);
			builder.setAdapter(subProductAdapter, null);
			builder.setCancelable(true);
			if (dialog == null || !dialog.isShowing()) {
				dialog = builder.create();
				dialog.show();
				// The size is set after show(), once the dialog window exists, to 95% of the
				// screen width and 90% of its height.
				dialog.getWindow().setLayout((int) (MainApplication.getInstance().getScreenWidth() * 0.95f),
						(int) (MainApplication.getInstance().getScreenHeight() * 0.90f));
			}
		} else if (v.getId() == R.id.my_back_btn) {
			finish();
		} else if (v.getId() == R.id.store_and_quantity_btn_next) {
			// Checks run in order: branch, then plan (only when sp_flag is 1), then quantity, then
			// checkQuantityLimit, which shows its own message when it rejects.
			if (!branchSelected) {
				DialogHelper.showMessage(this, "", "請選擇分店");
			} else if (1 == product.sp_flag && !subProductSelected) {
				DialogHelper.showMessage(this, "", "請選擇商品方案");
			} else if (!quantitySelected || buyNumber == null || buyNumber.equalsIgnoreCase("") || buyNumber.equalsIgnoreCase("0")) {
				DialogHelper.showMessage(this, "", "請選擇購買份數");
			} else if (checkQuantityLimit(Integer.parseInt(buyNumber))) {
				// pendingSubmit is set so a status load started by submitOrder continues the
				// submission when it succeeds.
				exchangeConfirmed = false;
				pendingSubmit = true;
				submitOrder();
			}
		}
	}
	
	private void submitOrder() {
		// Starts a status load only if data is not loaded and no load is running. Its completion
		// calls submitOrder again.
		if (!dataLoaded && (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			loadTask = new LoadProductStatusTask().execute();
		}
		// When exchange_flag is 1 and no balance check is confirmed or running, a check starts.
		// Its result comes back through onExchangeChecked or onExchangeError.
		if(product.exchange_flag == 1 && !exchangeConfirmed && (exchangeTask == null || exchangeTask.getStatus() != AsyncTask.Status.RUNNING)){
			exchangeTask = new DeviceRegistrationTask(this,this);
			exchangeTask.execute();
		}
		// Both tasks may start in the same call. Each completion re-enters here, and the one that
		// finishes last passes this gate.
		if (dataLoaded && ( product.exchange_flag !=1 || exchangeConfirmed) ) {
			int UiModeFlag = MainApplication.getUiModeFlag(this , DailyDealListActivity.fromTab);
			AnalyticsTracker.trackBuy(this, product.cur_tab_channel_id, MainApplication.getInstance().getChannelTag(), product.product_id, 1, UiModeFlag);
			AnalyticsTracker.trackCheckout(this, product.cur_tab_channel_id,  product.product_id, product.store_name);
			Bundle bundle = new Bundle();
			bundle.putInt("Cur_Tab_Channel_ID", product.cur_tab_channel_id);
			bundle.putString("Channel_ID", String.valueOf(product.channel_id));
			if (product.is_instant_deal) {
				bundle.putString("Instant_ID", String.valueOf(product.instant_id));
			}
			bundle.putString("Product_ID", String.valueOf(product.product_id));
			bundle.putInt("city_id", product.city_id);
			bundle.putString("Price", String.valueOf(price));
			bundle.putString("Branch_ID", String.valueOf(branchId));
			bundle.putString("Buy_Number", buyNumber);
			bundle.putString("City_ID", String.valueOf(product.city_id));
			bundle.putInt("Delivery", product.delivery);
			bundle.putBoolean("Is_Instant_Deal", product.is_instant_deal);
			bundle.putInt("Invoice", product.invoice);
			if (1 == product.sp_flag) {
				bundle.putString("Sp_ID", String.valueOf(subProductId));
				bundle.putString("Sp_Name", String.valueOf(subProductNameText.getText()));
				bundle.putString("Sp_Radix", String.valueOf(subProductRadix));
				
			}
			bundle.putString("Inventory", String.valueOf(product.inventory));
			bundle.putString("Inventory_Data", "");
			bundle.putInt("Shipments", product.shipments);
			
			Intent intent;
			// inventory 1 sends the user to InventoryActivity; any other value goes straight to
			// PaymentInfoActivity, with the same extras.
			if (product.inventory == 1) {
				intent = new Intent(this, InventoryActivity.class);
			} else {
				intent = new Intent(this, PaymentInfoActivity.class);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			
		}else {
			// Shown only when no spinner is already showing; the load task and the exchange
			// callbacks dismiss it.
			if(progressDialog == null || !progressDialog.isShowing() ) {
				progressDialog = ProgressDialog.show(this, "", "請稍候...");
			}
		}
	}
	
	private final class BranchAdapter extends BaseAdapter implements OnClickListener {
		
		@Override
		public final int getCount() {
			return product != null && product.branch != null ? product.branch.size() : 0;
		}
		
		@Override
		public final Object getItem(int position) {
			return product.branch.get(position);
		}
		
		@Override
		public final long getItemId(int position) {
			return product.branch.get(position).branch_id;
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			BranchViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.branch_single_choice_dialog_item, null);
				holder = new BranchViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.two_line_single_choice_dialog_item_tv_first_line);
				holder.addressText = (TextView) convertView.findViewById(R.id.two_line_single_choice_dialog_item_tv_second_line);
				holder.soldOutText = (TextView) convertView.findViewById(R.id.two_line_single_choice_dialog_item_tv_soldout);
				convertView.setTag(holder);
				
			} else {
				holder = (BranchViewHolder) convertView.getTag();
			}
			
			
			// The row's id is set to its position on every bind, recycled views included, so
			// onClick can recover which branch was tapped.
			convertView.setId(position);
			convertView.setOnClickListener(this);
			
			BranchEntry mBranch = product.branch.get(position);
			
			String branchName = mBranch.branch_name;
			holder.nameText.setText(branchName);
			
			String address = mBranch.branch_address;
			holder.addressText.setText(address);
			
			if (mBranch.max_order_no > 0 && mBranch.order_no >= mBranch.max_order_no) {
				// This runs after setOnClickListener, which makes the view clickable, so sold-out
				// rows (max_order_no above 0 and order_no at or past it) must turn clickable off
				// here.
				convertView.setClickable(false);
				holder.soldOutText.setVisibility(View.VISIBLE);
				holder.soldOutText.setText(getApplicationContext().getText(R.string.sold_out2));
				convertView.setBackgroundResource(android.R.color.transparent);
			} else {
				convertView.setClickable(true);
				holder.soldOutText.setVisibility(View.GONE);
				// Highlights only the row matching the current branchIndex; notifyDataSetChanged
				// in messageHandler redraws it.
				if (position != branchIndex) {
					convertView.setBackgroundResource(R.drawable.single_choice_dialog_item_background_off);
				} else {
					convertView.setBackgroundResource(R.drawable.single_choice_dialog_item_background_on);
				}
			}
			return convertView;
		}
		
		@Override
		public final void onClick(View v) {
			// Message 2 is handled later on the main looper: it refreshes the summary and closes
			// the dialog.
			branchIndex = v.getId();
			messageHandler.sendEmptyMessage(2);
		}
		
		
		private final class BranchViewHolder {
			private TextView nameText;
			private TextView addressText;
			private TextView soldOutText;
		}
	}
	
	/**
	 * Holds display labels only. The quantity comes from the row position, not from the label
	 * text.
	 */
	private final class QuantityAdapter extends BaseAdapter implements OnClickListener {
		
		private ArrayList<String> quantities = new ArrayList<String>();

		@Override
		public final int getCount() {
			return quantities.size();
		}
		
		@Override
		public final long getItemId(int position) {
			return position;
		}
		
		@Override
		public final Object getItem(int position) {
			return quantities.get(position);
		}

		public final void addQuantity(String quantity) {
			quantities.add(quantity);
		}

		public final void clearQuantities() {
			quantities.clear();
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			QuantityViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.two_line_single_choice_dialog_item, null);
				holder = new QuantityViewHolder();
				holder.firstLineText = (TextView) convertView.findViewById(R.id.two_line_single_choice_dialog_item_tv_first_line);
				holder.secondLineText = (TextView) convertView.findViewById(R.id.two_line_single_choice_dialog_item_tv_second_line);
				convertView.setTag(holder);
			} else {
				holder = (QuantityViewHolder) convertView.getTag();
			}
			
			holder.secondLineText.setVisibility(View.GONE);
			
			if (position != quantityIndex) {
				convertView.setBackgroundResource(R.drawable.single_choice_dialog_item_background_off);
			} else {
				convertView.setBackgroundResource(R.drawable.single_choice_dialog_item_background_on);
			}
			
			convertView.setId(position);
			convertView.setOnClickListener(this);
			holder.firstLineText.setText(quantities.get(position));
			return convertView;
		}
		
		@Override
		public final void onClick(View v) {
			// 第 position 項代表 position + 1 份
			int selectQuantity = v.getId() + 1;
			// A rejected quantity leaves quantityIndex unchanged and the dialog open, after
			// checkQuantityLimit shows its message.
			if (checkQuantityLimit(selectQuantity)) {
				quantityIndex = v.getId();
				messageHandler.sendEmptyMessage(4);
			}
		}
		
		private final class QuantityViewHolder {
			private TextView firstLineText;
			private TextView secondLineText;
		}
	}
	
	private final class SubProductAdapter extends BaseAdapter implements OnClickListener {
		
		@Override
		public final int getCount() {
			return product != null &&  product.sub_products != null ? product.sub_products.size() : 0;
		}
		
		@Override
		public final Object getItem(int position) {
			return product != null &&  product.sub_products != null ? product.sub_products.get(position) : null;
		}
		
		@Override
		public final long getItemId(int position) {
			return product.sub_products.get(position).sp_id;
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			SubProductViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.sub_product_single_choice_dialog_item, null);
				holder = new SubProductViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.sub_product_view_tv_sub_product_name);
				holder.descText = (TextView) convertView.findViewById(R.id.sub_product_view_tv_desc);
				holder.priceText = (TextView) convertView.findViewById(R.id.sub_product_view_tv_price);
				holder.avgPriceText = (TextView) convertView.findViewById(R.id.sub_product_view_tv_avg_price);
				holder.soldOutText = (TextView) convertView.findViewById(R.id.two_line_single_choice_dialog_item_tv_soldout);
				convertView.setTag(holder);

			} else {
				holder = (SubProductViewHolder) convertView.getTag();
			}
			
			
			// The position is used as the view id so onClick can index product.sub_products.
			convertView.setId(position);
			convertView.setOnClickListener(this);
			
			SubProductEntry mSubProduct = product.sub_products.get(position);
			
			holder.nameText.setText(mSubProduct.sp_name);

			DecimalFormat percentFormat = new DecimalFormat("0.0");
			// Example: sp_price 800 and sp_org_price 1000 give 800 * 10.0 / 1000 = 8.0, so the
			// text reads "8.0折 / 原價1000元 ".
			String desc = percentFormat.format(mSubProduct.sp_price * 10.0 / mSubProduct.sp_org_price) + "折 / 原價" + mSubProduct.sp_org_price + "元 ";
			if (mSubProduct.sp_max_order_no > 0 && mSubProduct.sp_order_no >= mSubProduct.sp_max_order_no) {
				desc += "/ 已完售";
			} 
			holder.descText.setText(desc);

			holder.priceText.setText(String.format("$%d", mSubProduct.sp_price));

			//均價
			if(mSubProduct.sp_avg_price != null && !mSubProduct.sp_avg_price.equals("") && !mSubProduct.sp_avg_price.equalsIgnoreCase("0")) {
				// The average price shows only when sp_avg_price is non-null, non-empty and not
				// "0".
				holder.avgPriceText.setVisibility(View.VISIBLE);
				holder.avgPriceText.setText( String.format("均價%s元",mSubProduct.sp_avg_price));
			} else {
				holder.avgPriceText.setVisibility(View.GONE);
			}
			
			if ( mSubProduct.sp_max_order_no > 0 && mSubProduct.sp_order_no >= mSubProduct.sp_max_order_no) { 
					// As in BranchAdapter, a sold-out row has clickable turned off after the
					// listener was set, and it loses the selection background.
					convertView.setClickable(false);
					holder.soldOutText.setVisibility(View.VISIBLE);
					holder.soldOutText.setText(getApplicationContext().getText(R.string.sold_out2));
					convertView.setBackgroundResource(android.R.color.transparent);
			} else {
				convertView.setClickable(true);
				holder.soldOutText.setVisibility(View.GONE);
				
				if(position == subProductIndex) {
					convertView.setBackgroundResource(R.drawable.single_choice_dialog_item_background_on);
				}else {
					convertView.setBackgroundResource(R.drawable.single_choice_dialog_item_background_off);
				}
			}
			return convertView;
		}
		
		@Override
		public final void onClick(View v) {
			// Repeats the sold-out test before accepting the plan, so a sold-out plan never
			// becomes the selection.
			SubProductEntry mSubProduct = product.sub_products.get(v.getId());
			
			if (mSubProduct.sp_max_order_no > 0 && mSubProduct.sp_order_no >= mSubProduct.sp_max_order_no) {
				DialogHelper.showMessage(StoreAndQuantityActivity.this, "" , "此方案已售完，請重新選擇方案！");
			}else {
				// Message 3 refreshes the plan, price and total, then shows the freight alert.
				subProductIndex = v.getId();
				messageHandler.sendEmptyMessage(3);
				AnalyticsTracker.trackSubProductSelect(StoreAndQuantityActivity.this, ProductEntry.getInstance().cur_tab_channel_id, ProductEntry.getInstance().product_id, mSubProduct.sp_name);
			}
		}
		
		private final class SubProductViewHolder {
			private TextView nameText;
			private TextView descText;
			private TextView priceText;
			private TextView avgPriceText; //均價
			private TextView soldOutText;
		}
	}
	
	/**
	 * Marks a branch as chosen and copies its id. The name and a non-empty address are joined with
	 * CRLF, so the address appears on a second line.
	 */
	private void refreshBranchView() {
		if (branchIndex >= 0) {
			branchSelected = true;
			branchId = product.branch.get(branchIndex).branch_id;
			
			BranchEntry branch = product.branch.get(branchIndex);
			String branch_name = branch.branch_name;
			if(branch.branch_address != null && branch.branch_address.length() > 0){
				branch_name = branch_name+"\r\n"+branch.branch_address;
			}
			branchAddressText.setText(branch_name);
		} else {
			branchAddressText.setText("請選擇");
		}
	}
	
	/**
	 * Switching plans updates price and radix and recomputes the total. The chosen quantity is
	 * kept; the next button checks it against the new plan through checkQuantityLimit.
	 */
	private void refreshSubProductView() {
		if ( subProductIndex >= 0) {
			subProductSelected = true;
			SubProductEntry subProduct = product.sub_products.get(subProductIndex);
			subProductId = subProduct.sp_id;
			price = subProduct.sp_price;
			subProductRadix = subProduct.sp_radix;
			
			String subProductName = subProduct.sp_name;
			subProductNameText.setText(subProductName);
			refreshTotalAmount();
		} else {
			subProductNameText.setText("請選擇");
		}
	}
	
	/**
	 * Example: quantityIndex 2 gives buyNumber "3" and the text "3 份".
	 */
	private void refreshQuantityView() {
		quantitySelected = true;
		buyNumber = String.valueOf(quantityIndex + 1);
		amountText.setText(buyNumber + " 份");
	}
	
	/**
	 * Example: price 500, quantity 2 and discount 100 give 1000 - 100 = 900, with the title "$500
	 * x 2 - $100(折抵) = ". A discount of 1500 drives the sum negative, so it is clamped to 0 and
	 * the title shows the deduction as $1000.
	 */
	private void refreshTotalAmount() {
		String descTotalAmount;
		int buyNumberInt = Integer.valueOf(buyNumber);
		int intProductPrice = Integer.valueOf(price);
		int sumTotalAmount = buyNumberInt * intProductPrice ; 
		
		descTotalAmount =  String.format("$%d x %d = ", price, buyNumberInt);
		
		Integer discount = null;
		FirstBuyMgr.getInstance();
		// No first-buy discount applies when city_id is 19.
		if(FirstBuyMgr.isDiscountAvailable(getApplicationContext()) && 19 != product.city_id){
			FirstBuyMgr.getInstance();
			discount = FirstBuyMgr.getDiscountInfo(getApplicationContext()).getDiscountAmount();
			sumTotalAmount = sumTotalAmount - discount;
		}
		//折抵後金額小於零了,設回零
		if(sumTotalAmount < 0){
			sumTotalAmount = 0;
		}
		
		// When the quantity is 0, the title keeps the plain "$price x 0 = " form and never shows a
		// deduction.
		if(buyNumberInt > 0 ){
			descTotalAmount =  String.format("$%d x %d", price, buyNumberInt);
			if(discount != null){
				// The deduction shown is capped at the subtotal, to match the clamped total.
				if(discount > buyNumberInt * price){
					descTotalAmount += " - $" + buyNumberInt * price + "(折抵)";
				}else
				{
					descTotalAmount += " - $" + discount + "(折抵)";
				}
			}
			descTotalAmount += " = ";
		}
		
		((TextView)findViewById(R.id.store_and_quantity_tv_total_amount_title)).setText(descTotalAmount);
		
		totalAmountText.setText(String.format("$%d", sumTotalAmount));
	}
	
	/**
	 * Returns true when aQty is allowed. It needs branchIndex to be 0 or more; both callers reach
	 * it only after a branch is chosen.
	 */
	private boolean checkQuantityLimit(int aQty) {
		boolean isLimit = true;
		//在檢查子產品限量數、限購數
		if (1 == product.sp_flag) {
			if (subProductIndex == -1) {
				DialogHelper.showMessage(this, "", "請先選擇商品方案");
				isLimit = false;
			} else {
				SubProductEntry tempSubProduct = product.sub_products.get(subProductIndex);
				// Example: sp_max_order_no 10, sp_order_no 8 and aQty 3 give 11, which is over 10,
				// so the quantity is rejected. Going over sp_pre_buy_no is rejected even when the
				// plan has no sales cap.
				if (tempSubProduct.sp_max_order_no > 0 && (tempSubProduct.sp_order_no + aQty) > tempSubProduct.sp_max_order_no ||
					aQty >  tempSubProduct.sp_pre_buy_no	
				) {
					DialogHelper.showMessage(this, "", "您選擇的數量超過了方案限制，請您重新選擇");
					isLimit = false;
				}
			}
		}
		
		//再檢查分店限量數
		if (isLimit) {
			// The branch test runs only if the plan test passed, so the user sees at most one
			// message.
			BranchEntry tempBranch = product.branch.get(branchIndex);
			if ( tempBranch.max_order_no > 0 && (tempBranch.order_no + aQty) > tempBranch.max_order_no) {
				DialogHelper.showMessage(this, "", "您選擇的數量超過了分店限制，請您重新選擇");
				isLimit = false;
			}
		}
		return isLimit;
	}
	
	public final void showFreightAlert(){
		String delivery_msg = "";
		// Skips the alert while the quantity row still reads "請選擇".
		if (amountText.getText().equals("請選擇")) {
			return;
		}else {
			int freight_terms = 0;
			// When sp_flag is 1, this reads the chosen plan; messageHandler calls this only after
			// a plan pick or after a quantity pick, and a quantity pick requires a plan.
			if (1 == product.sp_flag) {
				freight_terms = product.sub_products.get(subProductIndex).sp_freight_terms;
			} else {
				freight_terms = product.freight_terms;
			}
			if ( freight_terms > 0 ){
				// Example: freight_terms 5 and quantityIndex 1 (2 items) leave 3, so the alert
				// names 3 more items, plus delivery_fee when that is above 0. It shows only when
				// delivery_charge is 1.
				int count_remaining = freight_terms - (quantityIndex+1);
				if (count_remaining>0) {				
					if(product.delivery_charge == 1) {
						if(product.delivery_fee > 0) {
							delivery_msg = String.format(getApplicationContext().getString(R.string.delivery_alert_msg1), product.delivery_fee, count_remaining);
						} else {
							delivery_msg = String.format(getApplicationContext().getString(R.string.delivery_alert_msg2),count_remaining);
						}
						DialogHelper.showMessage(this, "", delivery_msg);
					}
				} else {
					return;
				}
			}				
		}
	}
	
	/**
	 * These status codes are local to this task and are mapped to UI reactions in onPostExecute.
	 */
	private final class LoadProductStatusTask extends AsyncTask<Void, Void, Integer> {
		private final int STATUS_SUCCESS = 0;
		private final int STATUS_API_ERROR = 1;
		private final int STATUS_NETWORK_ERROR = 2;
		private final int STATUS_RESPONSE_ERROR = 3;
		private String errorMessage = "";
		private String errorCode = "";
		
		@Override
		protected final Integer doInBackground(Void... params) {
			return requestProductStatus();
		}
		
		@Override
		protected final void onPostExecute(Integer status) {
			// The spinner is cleared before any outcome, so a failure does not leave it on screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			switch (status) {
				// On success, the check below decides whether to only record the state or to
				// continue submitting.
				case STATUS_SUCCESS:
					dataLoaded = true;
					// 按下一步前的載入只記錄狀態，之後的載入完成才繼續送出
					if(!pendingSubmit){
						pendingSubmit = true;
						break;
					}
					submitOrder();
					break;
				case STATUS_API_ERROR:
					dataLoaded = false;
					Message message = null;
					
					if(errorCode.equalsIgnoreCase("4023"))
					{	
						// Error code "4023" goes to message 6 (update prompt). Every other API
						// error goes to message 5, which shows the server message and closes the
						// page on confirm.
						message = messageHandler.obtainMessage(6, errorMessage);	
					}
					else{
						message = messageHandler.obtainMessage(5, errorMessage);
					}
					messageHandler.sendMessage(message);
					break;
				case STATUS_NETWORK_ERROR:
					dataLoaded = false;
					// Network and format failures only show an error and keep the page open; the
					// next tap triggers a new load through submitOrder.
					DialogHelper.showNetworkError(StoreAndQuantityActivity.this);
					break;
				case STATUS_RESPONSE_ERROR:
					dataLoaded = false;
					DialogHelper.showError(StoreAndQuantityActivity.this, "");
					break;
			}
		}
		
		/**
		 * Runs on the background thread. The outcome is taken from which exception, if any,
		 * ApiClient.request throws.
		 */
		protected final  Integer requestProductStatus() {
			Integer status = STATUS_SUCCESS;
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("version", "galrilix-android-" + AppInfo.versionName);
				params.put("cmd", "android");
				params.put("product_id", String.valueOf(product.product_id));

				if(product.is_promo == 1 && product.promo_data != null && 1 == product.promo_data.promote_type ) {
					// Promoted products with promote_type 1 use request 69 over POST with the
					// encoded device id as "ea"; all others use request 67 over GET.
					params.put("ea", ApiClient.encode(MainApplication.getInstance().loadDeviceId(getApplicationContext())));
					ApiClient.request(69, params, HttpMethod.POST);
				}else {
					ApiClient.request(67, params, HttpMethod.GET);
				}

			} catch (ServerReturnFailException e) {
				// ConnectionException and ServerFormatException both map to STATUS_RESPONSE_ERROR;
				// only IOException counts as a network error.
				errorCode = e.getErrorCode();
				errorMessage = e.getErrorMessage();
				status = STATUS_API_ERROR;
			} catch (IOException e) {
				status = STATUS_NETWORK_ERROR;
			} catch (ServerFormatException e) {
				status = STATUS_RESPONSE_ERROR;
			} catch (ConnectionException e) {
				status = STATUS_RESPONSE_ERROR;
			}
			
			return status;
		}
	
	}
	
	/**
	 * Runs on the main thread; the adapters post messages here so summary updates and dialog
	 * dismissal happen after the row click returns.
	 */
	private Handler messageHandler= new Handler(){
		
		@Override
	    public final void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        switch (msg.what) {
		        case 1:// 取消Dialog
		            dialog.dismiss();	            
		            break;
		        case 2:// 選擇分店
		        	// notifyDataSetChanged lets the highlight follow the new index the next time
		        	// the dialog opens.
		        	branchAdapter.notifyDataSetChanged();
		        	refreshBranchView();
		            dialog.dismiss();
		            break;
		        case 3:// 選擇子产品
		        	subProductAdapter.notifyDataSetChanged();
		        	refreshSubProductView();
		        	showFreightAlert(); // 顯示運費提醒
		            dialog.dismiss();
		            break;
		        case 4:// 選擇份數
		        	quantityAdapter.notifyDataSetChanged();
		        	refreshQuantityView();
		        	refreshTotalAmount();
		        	showFreightAlert(); // 顯示運費提醒
		            dialog.dismiss();
		            break;
		        case 5: // 顯示錯誤訊息後關閉頁面
		        	// The dialog cannot be cancelled, so the page closes only through the confirm
		        	// button.
		        	new AlertDialog.Builder(StoreAndQuantityActivity.this)
			        .setCancelable(false)
			        .setMessage((String)msg.obj)
			        .setNegativeButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}
				    })
			    	.create().show();
		        	break;
		        case 6: // 提示更新app
		        	showUpdateDialog(StoreAndQuantityActivity.this, "訊息通知",(String)msg.obj);
	        	break;
		        // Shows the two device id strings carried in the message's data bundle.
		        case 10:
					DialogHelper.showMessage(StoreAndQuantityActivity.this, "" ,"DeviceId is " + msg.getData().getString("DeviceId") + " Encoded Device Id is " + msg.getData().getString("EncodedDeviceId"));
					break;
	            default:
	            	break;
	        }
	    }		
		
	};
	
	/**
	 * Both buttons finish this activity. The prompt is stored in pageDialog so onPause can dismiss
	 * it.
	 */
	public final void showUpdateDialog(Context context, String aTitle, String aMessage) {
	
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);
		aBuilder.setTitle(aTitle);
		aBuilder.setMessage(aMessage);
		aBuilder.setPositiveButton("馬上更新", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				Context context = StoreAndQuantityActivity.this;
				String packageName = getPackageName();
				// The market: URI is tried first, and the web store page is used when no activity
				// handles that scheme.
				String errorMessage = "market://details?id=" + packageName;
				try {
					Intent openMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(errorMessage));
	    			context.startActivity(openMarketIntent);
	    		} catch (ActivityNotFoundException anfe) {
	    			Intent openMarketIntens = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
	    			context.startActivity(openMarketIntens);
				}
			}
		});
		
		aBuilder.setNegativeButton("稍後再說", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		
		pageDialog = aBuilder.create();
		pageDialog.show();
	}
	
	/**
	 * Declared here but assigned in onCreate, before anything reads them.
	 */
	private TextView installmentText;
	private View paymentGuaranteeView;

	/**
	 * Example: buyNumber "2" and price 300 need 600; a balance of 500 shows the shortfall error
	 * and exchangeConfirmed stays false, so the next tap checks again. If the balance suffices and
	 * the load is still running, submitOrder shows the spinner again and the load's completion
	 * finishes the flow.
	 */
	@Override
	public final void onExchangeChecked(int coinBalance) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(coinBalance < Integer.parseInt(buyNumber) * price){
			DialogHelper.showError(this, "兌換專區商品須全額兌換，目前您的麻吉幣尚且不足喔！");
		}else{
			exchangeConfirmed = true;
			submitOrder();
		}
	}

	@Override
	public final void onExchangeError() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		DialogHelper.showError(this, "");
	}
}
