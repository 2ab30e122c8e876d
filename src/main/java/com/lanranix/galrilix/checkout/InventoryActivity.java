/*
 * Lets the user split a purchase of a fixed total quantity into shopping items, each made of one
 * group row, one chosen value per unit rule and a quantity. onCreate derives the total from the
 * radix and the Buy_Number extra, then starts LoadInventoryTask, which fetches the inventory lists
 * on a background thread. On success the handler picks the entry matching spId and refreshViews
 * builds one row per unit rule for the current group row. The item, rule and quantity rows open
 * single-choice dialogs that set selectedItemIndex, each rule's selectedIndex and pendingQuantity,
 * and addShoppingItem validates these before appending an item. The next button passes the items,
 * JSON-encoded, to PaymentInfoActivity only once selectedQuantity equals totalQuantity.
 */
package com.lanranix.galrilix.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.io.InventoryResponse;
import com.lanranix.galrilix.modal.InventoryEntry;
import com.lanranix.galrilix.modal.InventoryGroupEntry;
import com.lanranix.galrilix.modal.InventoryIdEntry;
import com.lanranix.galrilix.modal.InventoryPunitEntry;
import com.lanranix.galrilix.modal.InventoryShoppingItem;
import com.lanranix.galrilix.modal.InventoryShoppingItemUnit;
import com.lanranix.galrilix.modal.InventoryUnitEntry;
import com.lanranix.galrilix.modal.OnlineSupportMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.IntroPopup;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is the click listener for its own views and also for the rule rows and remove
 * buttons it inflates, so onClick dispatches on the clicked view's id.
 */
public class InventoryActivity extends Activity implements View.OnClickListener
{
    public static final String TAG = InventoryActivity.class.getSimpleName();
    private TextView totalRadixView;
    private TextView unitLeftView;
    private RelativeLayout unitItemLayout;
    private TextView unitItemNameView;
    private LinearLayout rulesLayout;
    private RelativeLayout unitItemQuantityLayout;
    private TextView unitItemQuantityView;
    private LinearLayout shoppingUnitsLayout;
    private Button unitAddButton;
    private LinearLayout backButton;
    private Button nextButton;
    private LinearLayout spDataLayout;
    private TextView spNameView;
    private TextView productNameView;
    private TextView storeNameView;

    /**
     * Held so that onPause can cancel a load that is still running and onResume can start it
     * again; it is null while no load is tracked.
     */
    private AsyncTask<Void, Void, Integer> loadTask;
    /**
     * Shown by the task's onPreExecute and dismissed either in onPostExecute or when onPause
     * cancels the load.
     */
    private AlertDialog progressDialog = null;
    /**
     * Shared by the item, quantity and rule dialogs. A new dialog is created only when none is
     * showing, so a double tap cannot stack two dialogs. punitClickListener dismisses it after a
     * value is picked.
     */
    private AlertDialog choiceDialog = null;

    private LayoutInflater inflater;
    /**
     * onCreate parses Sp_ID, Sp_Radix and Buy_Number from these extras with Integer.parseInt, so a
     * missing or non-numeric value throws there.
     */
    private Bundle extras;

    // data
    private ProductEntry product;
    /**
     * Written by fetchInventory on the background thread, then read on the main thread once
     * onPostExecute has run.
     */
    private ArrayList<InventoryEntry> inventoryList;
    /**
     * Each entry ties a comma-joined list of punit ids to an inventory id and its order counts.
     * Both findInventoryId and addShoppingItem match against it.
     */
    private ArrayList<InventoryIdEntry> inventoryIds;
    /**
     * Filled from selectedEntry.rows in the same order, so an index chosen in the item dialog is
     * also an index into those rows.
     */
    private ArrayList<String> itemNames = new ArrayList<String>();
    /**
     * Holds one UnitRule per unit of the current group row and is rebuilt by refreshViews. Each
     * rule's index equals the tag set on its inflated row.
     */
    private ArrayList<UnitRule> rules = new ArrayList<UnitRule>();
    /**
     * Index of the rule whose value dialog is open, so punitClickListener knows which rule to
     * update.
     */
    private int selectedRuleIndex = -1;
    /**
     * Stays 0 when product.sp_flag is not 1. It is sent as sp_id in the request and compared with
     * each entry's sp_id.
     */
    private int spId = 0;
    private String spName = "";
    private int spRadix = 1;
    /**
     * This is the radix times Buy_Number. For example, a radix of 3 and a Buy_Number of "2" give 6
     * units to distribute over the shopping items.
     */
    private int totalQuantity = 0;
    /**
     * Running sum of the added quantities. It rises in addShoppingItem and falls when an item is
     * removed.
     */
    private int selectedQuantity = 0;
    /**
     * Quantity picked in the quantity dialog for the next item. A value of 0 means nothing has
     * been picked yet, and addShoppingItem rejects that.
     */
    private int pendingQuantity = 0;
    /**
     * Set to true only after a successful fetch. It gates both addShoppingItem and the next
     * button.
     */
    private boolean inventoryLoaded = false;
    private boolean reloadOnResume = false;
    /**
     * The inventory entry whose sp_id matches spId. While it is null, refreshViews hides the item
     * and quantity rows.
     */
    private InventoryEntry selectedEntry = null;
    /**
     * Index into selectedEntry.rows and itemNames. It is reset to 0 after each added item.
     */
    private int selectedItemIndex = 0;
    /**
     * Serialized to JSON and passed on as Inventory_Data when the user moves to payment.
     */
    public ArrayList<InventoryShoppingItem> shoppingItems = new ArrayList<InventoryShoppingItem>();
    private int unitsCount = 0;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // restore outer state
        if (savedInstanceState != null)
        {
            // Refills the shared ProductEntry from the JSON written by onSaveInstanceState, so
            // that the product fields read below are available after the activity is recreated.
            if (savedInstanceState.containsKey("product_data"))
            {
                String data = savedInstanceState.getString("product_data");
                if (data != null && data.length() > 0)
                {
                    ProductEntry restoredProduct = ViewUtils.fromJson(data, ProductEntry.class);
                    if (restoredProduct != null)
                    {
                        ProductEntry.getInstance().fillData(restoredProduct);
                    }
                }
            }
        }

        // Kept in a field because it is reused for the dialog titles, the rule rows and the
        // shopping item rows.
        inflater = LayoutInflater.from(this);

        setContentView(R.layout.inventory_view);

        Intent intent = getIntent();
        extras = intent.getExtras();

        // store, product, radix
        product = ProductEntry.getInstance();

        selectedItemIndex = 0;

        // components
        backButton = (LinearLayout) findViewById(R.id.my_back_btn);
        spDataLayout = (LinearLayout) findViewById(R.id.invnetory_view_ll_sp_data);
        storeNameView = (TextView) findViewById(R.id.store_and_quantity_tv_store_name);
        productNameView = (TextView) findViewById(R.id.store_and_quantity_tv_product_name);
        spNameView = (TextView) findViewById(R.id.invnetory_view_tv_sp_name);
        totalRadixView = (TextView) findViewById(R.id.invnetory_view_tv_total_radix);
        unitLeftView = (TextView) findViewById(R.id.invnetory_view_tv_unit_left);
        unitItemLayout = (RelativeLayout) findViewById(R.id.inventory_view_rl_rule_unit_item);
        unitItemNameView = (TextView) findViewById(R.id.inventory_view_rl_rule_unit_item_name);
        // The item row stays hidden until refreshViews finds a selectedEntry.
        unitItemLayout.setVisibility(View.INVISIBLE);
        rulesLayout = (LinearLayout) findViewById(R.id.inventory_view_ll_rule_units);
        unitItemQuantityLayout = (RelativeLayout) findViewById(R.id.inventory_view_rl_rule_unit_item_quantity);
        unitItemQuantityView = (TextView) findViewById(R.id.inventory_view_rl_rule_unit_item_quantity_value);
        unitItemQuantityLayout.setVisibility(View.INVISIBLE);
        unitItemLayout.setVisibility(View.INVISIBLE);
        shoppingUnitsLayout = (LinearLayout) findViewById(R.id.inventory_view_ll_shopping_units);
        unitAddButton= (Button)findViewById(R.id.invenroty_view_btn_unit_add);
        // Stays disabled until refreshViews has built rules and some quantity is still left.
        unitAddButton.setEnabled(false);
        nextButton = (Button)findViewById(R.id.store_and_quantity_btn_next);

        // listeners
        spDataLayout.setOnClickListener(this);
        unitAddButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // values
        storeNameView.setText(product.store_name);
        productNameView.setText(product.product_name);

        // The radix comes from the Sp_Radix extra when sp_flag is 1; otherwise it is
        // product.radix.
        int radix = 0;

        if (1 == product.sp_flag)
        {
            // got sp info
            spId = Integer.parseInt(extras.getString("Sp_ID"));
            spName = extras.getString("Sp_Name");
            spRadix = Integer.parseInt(extras.getString("Sp_Radix"));
            radix = spRadix;

            spNameView.setText(spName);
        }
        else
        {
            spNameView.setText(product.product_name);
            radix = product.radix;
        }

        // Worked example: with a radix of 2 and a Buy_Number of "3", the total is 6, and that
        // number appears in both labels.
        totalQuantity = radix * Integer.parseInt(extras.getString("Buy_Number"));
        totalRadixView.setText(String.format("商品總數量：%d (請繼續選擇規格)", totalQuantity));
        // selectedQuantity is still 0 at this point, so the label shows the whole total as
        // remaining.
        unitLeftView.setText(String.format("請再挑選 %d 件商品", (totalQuantity - selectedQuantity)));

        // load inventory
        loadTask = new LoadInventoryTask().execute();

        // online support
        supportIcon = (ImageView)findViewById(R.id.iv_support);
        // Opens the URL supplied by OnlineSupportMgr in WebviewActivity.
        supportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryActivity.this, WebviewActivity.class);
                intent.putExtra("Url", OnlineSupportMgr.getInstance().getUrl());
                startActivity(intent);
            }
        });

        // alert
        handler.postDelayed(showChooserAlert, 500L);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Removes the pending intro popup so that it cannot run after the activity is destroyed.
        handler.removeCallbacks(showChooserAlert);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // cancel running task
        if (loadTask != null)
        {
            // Only a load that is still running is cancelled and marked for a restart; a task that
            // has finished is simply dropped.
            if (AsyncTask.Status.RUNNING == loadTask.getStatus())
            {
                loadTask.cancel(true);
                if (progressDialog != null)
                {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Tells onResume to start a new LoadInventoryTask, because the cancelled load
                // never reaches onPostExecute.
                reloadOnResume = true;
            }
        }

        loadTask = null;
        // Pairs with the register call in onResume.
        AnalyticsTracker.unregister(this, this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // register activity
        AnalyticsTracker.register(this, this);

        // restart loading cancelled in onPause
        if (reloadOnResume)
        {
            // The flag is cleared before the task starts, so each pause causes at most one
            // restart.
            reloadOnResume = false;
            loadTask = new LoadInventoryTask().execute();
        }

        // online support
        OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // keep product info
        String productData = ViewUtils.toJson(ProductEntry.getInstance());
        // Stored under the key that onCreate reads to refill the ProductEntry singleton.
        outState.putString("product_data", productData);

        // super call
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v)
    {
        // The sp data row opens a web page in WebviewActivity. The page argument is built from
        // product_id plus a fixed suffix and passed through ApiClient.encodeArgs.
        if (v.getId() == R.id.invnetory_view_ll_sp_data)
        {
            String encoded = ApiClient.encodeArgs(ProductEntry.getInstance().product_id + ";;;mapp14");
            String url = ApiClient.getPageUrl(73) + "?ea=" + encoded;

            Bundle bundle = new Bundle();
            bundle.putString("Title", ProductEntry.getInstance().store_name);
            bundle.putString("Url", url);

            Intent intent = new Intent(InventoryActivity.this, WebviewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (v.getId() == R.id.inventory_view_rl_rule_unit_item)
        {
            // The item dialog is ignored until inventory has loaded and while some quantity is
            // still left.
            if (inventoryList == null || 0 == inventoryList.size())
            {
                return;
            }

            // nothing left to choose
            if (selectedQuantity >= totalQuantity)
            {
                return;
            }

            // reset pending quantity, wait user to select qantity again
            pendingQuantity = 0;
            // Any earlier quantity is dropped. Choosing an item calls refreshViews, which rebuilds
            // the rules, so the inventory id that limited that quantity may change.
            unitItemQuantityView.setText("請選擇");

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            View customTitle = inflater.inflate(R.layout.dialog_title, null);
            TextView displayTextView = (TextView) customTitle.findViewById(R.id.dialog_title_text);
            displayTextView.setText("請選擇項目");
            alertBuilder.setCustomTitle(customTitle);
            // The current selectedItemIndex is preselected. Picking a row stores its index and
            // calls refreshViews, which discards the rule choices and builds the rules of that
            // row.
            alertBuilder.setSingleChoiceItems(itemNames.toArray(new String[0]), selectedItemIndex, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // A selection is done
                    selectedItemIndex = which;
                    unitItemNameView.setText(itemNames.get(which));

                    // refresh
                    refreshViews();
                    dialog.dismiss();
                }
            });

            alertBuilder.setCancelable(true);

            // Show the alert dialog
            if (choiceDialog == null || !choiceDialog.isShowing())
            {
                // A dialog is created only if no choice dialog is already showing.
                choiceDialog = alertBuilder.create();
                choiceDialog.show();
            }
        }
        else if (v.getId() == R.id.inventory_view_rl_rule_unit_item_quantity)
        {
            // nothing left to choose
            if (selectedQuantity >= totalQuantity)
            {
                return;
            }

            // find the inventory id
            InventoryIdEntry foundId = findInventoryId();
            // A null result means the chosen rule values match no entry in inventoryIds, which
            // also happens when a rule has no value yet.
            if (foundId == null)
            {
                DialogHelper.showAlert(this, "", "請先選擇商品規格後，再選擇數量，謝謝！");
            }
            else
            {
                Log.d(TAG, "inventory id = " + foundId.inventory_id);
                // A quantity can be picked only when max_order_no is non-zero and order_no is
                // still below it; otherwise the user sees the sold-out message.
                if (0 != foundId.max_order_no && foundId.order_no < foundId.max_order_no)
                {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    View customTitle = inflater.inflate(R.layout.dialog_title, null);
                    TextView displayTextView = (TextView) customTitle.findViewById(R.id.dialog_title_text);
                    displayTextView.setText("請選擇數量");
                    alertBuilder.setCustomTitle(customTitle);

                    // init picker data
                    int max = 0;
                    // max is the smaller of the quantity left and the stock left. For example, a
                    // total of 6 with 2 selected leaves 4; with max_order_no 10 and order_no 8 the
                    // stock left is 2, so the choices are 1 and 2.
                    int remainder = totalQuantity - selectedQuantity;

                    if (remainder <= (foundId.max_order_no - foundId.order_no))
                    {
                        max = remainder;
                    }
                    else
                    {
                        max = foundId.max_order_no - foundId.order_no;
                    }

                    ArrayList<String> items = new ArrayList<String>();

                    for (int i = 1; i <= max; i++)
                    {
                        items.add(i + "份");
                    }

                    // Nothing is preselected. which is zero-based, so pendingQuantity is which +
                    // 1.
                    alertBuilder.setSingleChoiceItems(items.toArray(new String[0]), -1, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // A selection is done
                            pendingQuantity = which + 1;
                            unitItemQuantityView.setText(String.format("%d 份", pendingQuantity));
                            dialog.dismiss();
                        }
                    });

                    alertBuilder.setCancelable(true);

                    // Show the alert dialog
                    if (choiceDialog == null || !choiceDialog.isShowing())
                    {
                        choiceDialog = alertBuilder.create();
                        choiceDialog.show();
                    }
                }
                else
                {
                    DialogHelper.showAlert(this, "", "此商品規格已售完，謝謝！");
                }
            }
        }
        else if (v.getId() == R.id.inventory_view_ll_rule_punit_item)
        {
            // nothing left to choose
            if (selectedQuantity >= totalQuantity)
            {
                return;
            }

            // reset pending quantity, wait user to select qantity again
            pendingQuantity = 0;
            // The quantity label is reset because a new rule value can change which inventory id
            // applies.
            unitItemQuantityView.setText("請選擇");

            // get selected rule
            int tag = Integer.parseInt(String.valueOf(v.getTag()));
            // The tag is the rule index that refreshViews set on this row's layout.
            selectedRuleIndex = tag;
            UnitRule rule = rules.get(selectedRuleIndex);

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            View customTitle = inflater.inflate(R.layout.dialog_title, null);
            TextView displayTextView = (TextView) customTitle.findViewById(R.id.dialog_title_text);
            displayTextView.setText("請選擇" + rule.unitName);
            alertBuilder.setCustomTitle(customTitle);

            ArrayList<String> punitItems = new ArrayList<String>();

            for (int i = 0; i < rule.punits.size(); i++)
            {
                punitItems.add(rule.punits.get(i).punit_val);
            }

            // The adapter receives the rule's current selectedIndex so that choice shows as
            // checked. The builder gets a null listener because each enabled row sets
            // punitClickListener in getView.
            PunitAdapter adapter = new PunitAdapter(rule.punits, rule.selectedIndex);
            alertBuilder.setAdapter(adapter, null);
            alertBuilder.setCancelable(true);

            // Show the alert dialog
            if (choiceDialog == null || !choiceDialog.isShowing())
            {
                choiceDialog = alertBuilder.create();
                choiceDialog.show();
            }
        }
        else if (v.getId() == R.id.invenroty_view_btn_unit_add)
        {
            addShoppingItem();
        }
        else if (v.getId() == R.id.item_view_button_shopping_item_unit_remove)
        {
            // The tag is the item's index, set when refreshViews rebuilds the list. The list is
            // redrawn after each removal, so tags stay in line with shoppingItems.
            int tag = Integer.parseInt(String.valueOf(v.getTag()));
            if (tag >= 0 && tag <= shoppingItems.size())
            {
                if (shoppingItems.size() != 0)
                {
                    InventoryShoppingItem item = shoppingItems.get(tag);
                    // The item's quantity is given back to the remaining count before the item is
                    // removed.
                    selectedQuantity -= item.quantity;
                    shoppingItems.remove(tag);
                    refreshViews();
                }
            }
        }
        else if (v.getId() == R.id.my_back_btn)
        {
            finish();
        }
        else if (v.getId() == R.id.store_and_quantity_btn_next)
        {
            boolean canGoNext = false;
            String alertMessage = "";

            // The checks run in order: loaded data first, then a non-zero total that has been
            // fully allocated.
            if (!inventoryLoaded)
            {
                alertMessage = "無法取得商品資料，請稍候再試，謝謝！";
            }
            else if (totalQuantity == 0 || selectedQuantity != totalQuantity)
            {
                alertMessage = "購物清單商品總合不一致，請再確定一下！";
            }
            else
            {
                canGoNext = true;
            }

            if (!canGoNext)
            {
                // cannot go next
                DialogHelper.showAlert(this, "", alertMessage);
            }
            else
            {
                // prepare data
                String productId = "0";
                int tabChannelId = 0;
                int appChannelId = 0;

                // productId stays "0" without this extra. Integer.valueOf below throws if the
                // extra is not numeric.
                if (extras.containsKey("Product_ID"))
                {
                    productId = extras.getString("Product_ID");
                }

                if (extras.containsKey("Cur_Tab_Channel_ID"))
                {
                    tabChannelId = extras.getInt("Cur_Tab_Channel_ID");
                }

                // analytics
                int categoryId = MainApplication.getUiModeFlag(this, DailyDealListActivity.fromTab);
                // The channel tag from MainApplication is passed to the checkout tracking call
                // together with the tab channel, product and category ids.
                appChannelId = MainApplication.getInstance().getChannelTag();
                AnalyticsTracker.trackCheckout(this, tabChannelId, appChannelId, Integer.valueOf(productId), 2, categoryId);

                // The items are turned into JSON and then passed through ViewUtils.encode before
                // being placed in the bundle.
                String inventoryData = ViewUtils.encode(ViewUtils.toJson(shoppingItems));

                Bundle bundle = new Bundle();
                bundle.putInt("Cur_Tab_Channel_ID", tabChannelId);
                bundle.putString("Channel_ID", extras.getString("Channel_ID"));
                // Instant_ID is added only for instant deals, and Sp_ID below only when sp_flag is
                // 1.
                if (product.is_instant_deal)
                    bundle.putString("Instant_ID", String.valueOf(product.instant_id));
                bundle.putString("Product_ID", String.valueOf(product.product_id));
                bundle.putString("Price", extras.getString("Price"));
                bundle.putString("Branch_ID", extras.getString("Branch_ID"));
                bundle.putString("Buy_Number", extras.getString("Buy_Number"));
                bundle.putString("City_ID", String.valueOf(product.city_id));
                bundle.putInt("Delivery", product.delivery);
                bundle.putBoolean("Is_Instant_Deal", product.is_instant_deal);
                bundle.putInt("Invoice", product.invoice);
                if (1 == product.sp_flag)
                {
                    bundle.putString("Sp_ID", String.valueOf(spId));
                }
                bundle.putString("Inventory", String.valueOf(product.inventory));

                bundle.putString("Inventory_Data", inventoryData);
                bundle.putInt("Shipments", product.shipments);

                // go next
                Intent intent = new Intent(this, PaymentInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Joins the chosen punit ids of the rules, in rule order, with commas. It returns the first
     * inventoryIds entry whose punit_id equals that string ignoring case, or null if either list
     * is null or nothing matches. For example, choices "12" and "7" give the key "12,7", which
     * does not match "7,12".
     */
    private InventoryIdEntry findInventoryId()
    {
        if (rules == null || inventoryIds == null)
        {
            return null;
        }

        String punitIds = "";

        for (int i = 0; i < rules.size(); i++)
        {
            UnitRule rule = rules.get(i);
            // A rule with no choice is left out, so a partial choice gives a shorter key that
            // matches only an entry with that same shorter punit_id.
            if (rule.punits == null || rule.selectedIndex == -1)
            {
                continue;
            }

            InventoryPunitEntry punit = rule.punits.get(rule.selectedIndex);
            punitIds = (punitIds.equals("") || punitIds == null) ? punit.punit_id : punitIds + "," + punit.punit_id;
        }

        for (int i = 0; i < inventoryIds.size(); i++)
        {
            InventoryIdEntry entry = inventoryIds.get(i);

            if (entry != null && entry.punit_id.equalsIgnoreCase(punitIds))
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Checks, in order, that inventory has loaded, that some quantity is left, that every rule has
     * a value, and that pendingQuantity is non-zero and fits in what remains. Only the first
     * failing check shows a message. On success it builds the item, looks up its inventory id,
     * appends it and redraws the views.
     */
    public final void addShoppingItem()
    {
        if (!inventoryLoaded)
        {
            return;
        }

        boolean canAdd = true;

        // nothing left to choose
        if (selectedQuantity >= totalQuantity)
        {
            canAdd = false;
            DialogHelper.showAlert(this, "", "已超過購物清單商品總合！");
        }
        else
        {
            // to validate
            for (int i = 0; i < rules.size(); i++)
            {
                UnitRule rule = rules.get(i);

                if (rule.selectedIndex == -1)
                {
                    // not selected
                    canAdd = false;
                    DialogHelper.showAlert(this, "", "請選擇" + rule.unitName);
                    break;
                }
            }

            if (canAdd)
            {
                if (pendingQuantity == 0)
                {
                    canAdd = false;
                    DialogHelper.showAlert(this, "", "請選擇數量");
                }
                else if ((selectedQuantity + pendingQuantity) > totalQuantity)
                {
                    canAdd = false;
                    DialogHelper.showAlert(this, "", "已超過購物清單商品總合！");
                }
            }
        }

        // add
        if (canAdd)
        {
            selectedQuantity += pendingQuantity;

            InventoryShoppingItem shoppingItem = new InventoryShoppingItem();

            // item
            String groupId = selectedEntry.rows.get(selectedItemIndex).group_id;
            String groupName = selectedEntry.rows.get(selectedItemIndex).item_name;

            // units
            String punitIds = "";

            // Builds one shopping unit per rule and the same comma-joined key that findInventoryId
            // uses. Every rule has a selectedIndex here because the checks above passed.
            for (int i = 0; i < rules.size(); i++)
            {
                UnitRule rule = rules.get(i);
                InventoryPunitEntry punit = rule.punits.get(rule.selectedIndex);
                InventoryShoppingItemUnit shoppingUnit = new InventoryShoppingItemUnit();
                shoppingUnit.unit_id = rule.unitId;
                shoppingUnit.unit_name = rule.unitName;
                shoppingUnit.punit_id = punit.punit_id;
                shoppingUnit.punit_val = punit.punit_val;
                shoppingItem.units.add(shoppingUnit);
                punitIds = (punitIds.equals("") || punitIds == null) ? punit.punit_id : punitIds + "," + punit.punit_id;
            }

            // get inventory id
            String inventoryId = "";

            // The first entry whose punit_id equals the key, ignoring case, supplies the inventory
            // id.
            for (int i = 0; i < inventoryIds.size(); i++)
            {
                InventoryIdEntry entry = inventoryIds.get(i);

                if (entry.punit_id.equalsIgnoreCase(punitIds))
                {
                    inventoryId = entry.inventory_id;
                    break;
                }
            }

            // No matching key is reported as sold out, and the item is not appended.
            if (inventoryId.equals("") || inventoryId == null)
            {
                DialogHelper.showAlert(this, "", "此商品規格已售完，謝謝！");
            }
            else
            {
                shoppingItem.group_id = groupId;
                shoppingItem.group_name = groupName;
                shoppingItem.quantity = pendingQuantity;
                shoppingItem.inventory_id = inventoryId;

                // add
                shoppingItems.add(shoppingItem);

                // reset
                selectedItemIndex = 0;

                // refresh view
                refreshViews();
            }
        }

    }

    /**
     * Redraws the two counters. While an entry is selected, it also rebuilds the rule rows from
     * the row at selectedItemIndex, with every choice cleared, and redraws the shopping item list.
     * It runs after loading, after an item is picked, and after each add or remove.
     */
    public final void refreshViews()
    {
        totalRadixView.setText(String.format("商品總數量：%d (請繼續選擇規格)", totalQuantity));
        unitLeftView.setText(String.format("請再挑選 %d 件商品", totalQuantity - selectedQuantity));

        // Without an entry, the item and quantity rows are hidden and lose their listeners, so
        // they cannot be tapped.
        if (selectedEntry == null)
        {
            unitItemLayout.setOnClickListener(null);
            unitItemLayout.setVisibility(View.INVISIBLE);
            unitItemQuantityLayout.setOnClickListener(null);
            unitItemQuantityLayout.setVisibility(View.INVISIBLE);
            unitAddButton.setEnabled(false);
        }
        else
        {
            // No rule dialog is open after a rebuild.
            selectedRuleIndex = -1;

            // item
            unitItemLayout.setVisibility(View.VISIBLE);
            unitItemLayout.setOnClickListener(this);
            unitItemNameView.setText("請選擇");

            // quantity
            unitItemQuantityLayout.setVisibility(View.VISIBLE);
            unitItemQuantityLayout.setOnClickListener(this);
            unitItemQuantityView.setText("請選擇");

            // rules
            rulesLayout.removeAllViewsInLayout();
            unitAddButton.setEnabled(false);
            rules.clear();
            shoppingUnitsLayout.removeAllViews();

            if (itemNames.size() > 0)
            {
                unitItemNameView.setText(itemNames.get(selectedItemIndex));
            }

            // Rules come from the group row currently chosen in the item dialog.
            InventoryGroupEntry entry = selectedEntry.rows.get(selectedItemIndex);
            unitsCount = entry.units_cnt;
            for (int i = 0; i < entry.units.size(); i++)
            {
                InventoryUnitEntry punitEntry = entry.units.get(i);

                UnitRule rule = new UnitRule();
                rule.selectedIndex = -1;
                rule.unitId = punitEntry.unit_id;
                rule.unitName = punitEntry.unit_name;
                rule.punits = punitEntry.punits;
                // Both the row root and its inner layout are tagged with the rule index. onClick
                // reads the inner tag, and punitClickListener finds the root through
                // findViewWithTag.
                View v = inflater.inflate(R.layout.inventory_rule_unit_item, null);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.inventory_view_ll_rule_punit_item);
                TextView labelTextView = (TextView)v.findViewById(R.id.inventory_view_tv_rule_punit_item_label);
                TextView valueTextView = (TextView)v.findViewById(R.id.inventory_view_tv_rule_punit_item_value);
                labelTextView.setText(punitEntry.unit_name);
                valueTextView.setText("請選擇");
                layout.setOnClickListener(this);
                v.setTag(i);
                layout.setTag(i);
                rules.add(rule);
                rulesLayout.addView(v, i);
            }

            // Add stays enabled only while some quantity is left to allocate.
            if (totalQuantity > selectedQuantity)
            {
                unitAddButton.setEnabled(true);
            }

            // The next button is styled as on and enabled only when nothing is left to allocate.
            if (totalQuantity > selectedQuantity)
            {
                nextButton.setBackgroundResource(R.drawable.shape_btn_off);
                nextButton.setTextColor(Color.WHITE);
                nextButton.setEnabled(false);
            }
            else
            {
                nextButton.setBackgroundResource(R.drawable.shape_btn_on);
                nextButton.setTextColor(Color.parseColor("#5C3636"));
                nextButton.setEnabled(true);
            }

            // Each item is drawn as multi-line text listing its group, each unit and its value,
            // and its quantity. Its remove button is tagged with the item's index.
            if (shoppingItems.size() > 0)
            {
                for (int i = 0; i < shoppingItems.size(); i++)
                {
                    InventoryShoppingItem item = shoppingItems.get(i);
                    String message = "項目：" + item.group_name;

                    for (int j = 0; j < item.units.size(); j++)
                    {
                        InventoryShoppingItemUnit unit = item.units.get(j);
                        message += "\n" + unit.unit_name + "：" + unit.punit_val;
                    }

                    message += "\n數量：" + item.quantity;

                    View v = inflater.inflate(R.layout.inventory_shopping_item, null);
                    TextView textView = (TextView) v.findViewById(R.id.item_view_ll_shopping_item_unit_data);
                    Button removeButton = (Button) v.findViewById(R.id.item_view_button_shopping_item_unit_remove);
                    textView.setText(message);
                    removeButton.setTag(i);
                    removeButton.setOnClickListener(this);
                    shoppingUnitsLayout.addView(v, i);
                }
            }
        }

    }

    /**
     * Clears the current selection and, once both lists have data, picks the first entry whose
     * sp_id equals spId as a string, ignoring case. When sp_flag is not 1, spId is 0, so the entry
     * must have an sp_id of "0". The names of that entry's rows fill itemNames; when nothing
     * matches, selectedEntry stays null.
     */
    public final void selectInventoryForSp()
    {
        pendingQuantity = 0;
        selectedEntry = null;
        itemNames.clear();
        unitsCount = 0;
        unitItemNameView.setText("請選擇");
        rulesLayout.removeAllViewsInLayout();

        // With no data the item row is left without a listener, so tapping it does nothing.
        if (inventoryList == null || 0 == inventoryList.size()
                || inventoryIds == null || inventoryIds.size() == 0)
        {
            unitItemLayout.setOnClickListener(null);
            return;
        }

        unitItemLayout.setOnClickListener(this);
        InventoryEntry entry;

        for (int i = 0; i < inventoryList.size(); i++)
        {
            entry = inventoryList.get(i);

            if (String.valueOf(spId).equalsIgnoreCase(entry.sp_id))
            {
                selectedEntry = entry;

                // item names
                for (int j = 0; j < entry.rows.size(); j++)
                {
                    InventoryGroupEntry groupEntry = entry.rows.get(j);
                    itemNames.add(groupEntry.item_name);
                }

                break;
            }
        }
    }

    // handler

    private static final int HANDLER_MSG_SHOW_MESSAGE = 2301;

    /**
     * Created on the main thread, so the message sent from onPostExecute is handled there.
     * selectInventoryForSp must run before refreshViews, because refreshViews reads the
     * selectedEntry and itemNames that it sets.
     */
    private Handler handler = new Handler()
    {
        @Override
        public final void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case HANDLER_MSG_SHOW_MESSAGE:
                {
                    selectInventoryForSp();
                    refreshViews();
                    break;
                }
            }
        }
    };

    // inventory loading task

    final class LoadInventoryTask extends AsyncTask<Void, Void, Integer>
    {
        /**
         * Filled only from a server-reported failure and shown in the dialog in onPostExecute.
         */
        private String errorMessage;
        /**
         * Result codes returned by fetchInventory and switched on in onPostExecute.
         */
        private final int resultOk = 0;
        private final int resultReturnFail = 1;
        private final int resultIoError = 2;
        private final int resultFormatError = 3;

        // Before running code in background thread
        @Override
        protected final void onPreExecute()
        {
            // If the progress dialog cannot be shown, the task is cancelled; under AsyncTask rules
            // onCancelled then runs instead of onPostExecute.
            try
            {
                progressDialog = ProgressDialog.show(InventoryActivity.this, "", "處理中，請稍後...", true);
            }
            catch(Exception e)
            {
                this.cancel(true);
                e.printStackTrace();

            }
        }

        // The code to be executed in a background thread.
        @Override
        protected final Integer doInBackground(Void...params)
        {
            return fetchInventory();
        }

        // After completing background task
        @Override
        protected final void onPostExecute(Integer result)
        {
            // dismiss progress bar
            if (progressDialog != null)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Only resultOk marks the data as loaded and posts the message that selects the entry
            // and draws the rules.
            switch(result)
            {
                case resultOk:
                    inventoryLoaded = true;
                    handler.sendEmptyMessage(HANDLER_MSG_SHOW_MESSAGE);
                    break;

                // A server-reported failure shows the server's message. The dialog cannot be
                // dismissed by cancelling, and confirming it closes the activity.
                case resultReturnFail:
                    inventoryLoaded = false;

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(InventoryActivity.this);
                    alertDialogBuilder
                            .setCancelable(false)
                            .setMessage(errorMessage)
                            .setNegativeButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialog.cancel();
                                    finish();
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();

                    break;

                case resultIoError:
                    inventoryLoaded = false;
                    DialogHelper.showNetworkError(InventoryActivity.this);
                    break;

                case resultFormatError:
                    inventoryLoaded = false;
                    DialogHelper.showAlert(InventoryActivity.this, "");
                    break;

                default:
                    break;
            }
        }

        /**
         * Sends version, cmd, product_id and sp_id as a GET through ApiClient and stores both
         * returned lists. Server failures, IO errors and format errors map to separate result
         * codes, and a ConnectionException shares the format-error code.
         */
        protected final Integer fetchInventory()
        {
            Integer result = resultOk;

            try
            {
                Map<String, String> postParams = new HashMap<String, String>();

                postParams.put("version", "galrilix-android-" + AppInfo.version);
                postParams.put("cmd", "android");
                postParams.put("product_id", String.valueOf(product.product_id));

                postParams.put("sp_id", String.valueOf(spId));

                // http request
                InventoryResponse response = ApiClient.request(83, postParams, ApiRequest.HttpMethod.GET, InventoryResponse.class);

                // These fields are written here on the background thread and read on the main
                // thread only after onPostExecute.
                inventoryList = response.inventory_list;
                inventoryIds = response.inventory_ids;
            }
            catch (ServerReturnFailException e)
            {
                errorMessage = e.getErrorMessage();
                result = resultReturnFail;
            }
            catch (IOException e)
            {
                // io exception from network
                result = resultIoError;
            }
            catch (ServerFormatException e)
            {
                result = resultFormatError;
            } catch (ConnectionException e) {
                result = resultFormatError;
            }

            return result;
        }
    }

    // online support
    private ImageView supportIcon;

    /**
     * Shows one radio row per punit of a rule. Sold-out rows are unclickable, have no listener and
     * a transparent background. Other rows are checked and highlighted when they are at
     * selectedPosition, and clicks go to punitClickListener.
     */
    final class PunitAdapter extends BaseAdapter
    {
        private ArrayList<InventoryPunitEntry> punits;
        private int selectedPosition;

        PunitAdapter(ArrayList<InventoryPunitEntry> _punits, int selected)
        {
            this.punits = _punits;
            this.selectedPosition = selected;
        }

        @Override
        public final int getCount()
        {
            // A null punits list gives an empty dialog rather than an exception.
            return punits != null ? punits.size() : 0;
        }

        @Override
        public final Object getItem(int position)
        {
            return punits != null ? punits.get(position) : null;
        }

        @Override
        public final long getItemId(int position)
        {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row when the list supplies one and inflates a new row otherwise.
            if (convertView == null)
            {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.single_selected_item, null);
            }

            InventoryPunitEntry punit = (InventoryPunitEntry) getItem(position);

            TextView textView = (TextView) convertView.findViewById(com.criteo.events.R.id.title);
            textView.setText(punit.punit_val);

            RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.check_box);
            TextView soldOutText = (TextView)convertView.findViewById(R.id.tv_soldout);

            // A sold_out value of 1 marks the value as not selectable.
            if (punit.sold_out == 1)
            {
                radioButton.setChecked(false);
                soldOutText.setVisibility(View.VISIBLE);
                convertView.setClickable(false);
                convertView.setBackgroundResource(android.R.color.transparent);
                convertView.setOnClickListener(null);
            }
            else
            {
                soldOutText.setVisibility(View.GONE);
                convertView.setClickable(true);
                radioButton.setChecked(selectedPosition == position);
                convertView.setBackgroundResource(selectedPosition == position ? R.drawable.single_choice_dialog_item_background_on : R.drawable.single_choice_dialog_item_background_off);
                convertView.setOnClickListener(punitClickListener);
            }

            // punitClickListener reads this position to know which value was tapped.
            convertView.setTag(position);
            return convertView;
        }
    }

    /**
     * Writes the tapped position into the rule at selectedRuleIndex and shows the chosen value in
     * that rule's row. It then dismisses the shared choiceDialog.
     */
    private View.OnClickListener punitClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int index = (Integer) v.getTag();
            UnitRule rule = rules.get(selectedRuleIndex);
            rule.selectedIndex = index;

            // The root of each rule row was tagged with its index in refreshViews, so the boxed
            // index finds that row.
            View view = rulesLayout.findViewWithTag(selectedRuleIndex);
            TextView valueTextView = (TextView)view.findViewById(R.id.inventory_view_tv_rule_punit_item_value);
            valueTextView.setText(rule.punits.get(index).punit_val);

            choiceDialog.dismiss();
        }
    };

    /**
     * Posted 500 ms after onCreate. A counter kept in an int preference limits the intro popup to
     * three showings in total, and the counter is raised before the popup appears. For example, a
     * stored 2 shows the popup and saves 3, and later runs skip it.
     */
    private Runnable showChooserAlert = new Runnable()
    {
        @Override
        public void run()
        {
            int chooserCount = MainApplication.getInstance().getIntPref("alert_inventory_chooser_num", 0);
            if (chooserCount < 3)
            {
                chooserCount++;
                MainApplication.getInstance().setIntPref("alert_inventory_chooser_num", chooserCount);

                IntroPopup chooserAlert = new IntroPopup(InventoryActivity.this);
                chooserAlert.setImage("inventory_chooser_alert.png");
                chooserAlert.showAtLocation(InventoryActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    };

}
