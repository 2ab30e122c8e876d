/*
 * Shows search results for one keyword taken from the launching intent, switching a single
 * container between a product list and a store result fragment by way of two checkable buttons
 * used as tabs. onCreate wires the buttons and the back and search controls. On a fresh start it
 * adds the product list; after recreation it restores which button is checked from the saved
 * bundle, while the fragment manager restores the fragment. onStart and onStop bracket an app
 * indexing view action built from the keyword, and resume and pause report to the analytics
 * tracker.
 */
package com.lanranix.galrilix.search;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.search.SearchResultFragment;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.ui.DialogHelper;
import com.mirevex.galrilix2.R;

public class SearchResultActivity extends FragmentActivity implements ApiCallbacks.ApiListener {
    private ProgressDialog progressDialog;
    private GoogleApiClient googleApiClient;
    private SearchDialog searchController;
    private TextView storeNameView;
    private String keyword;
    private CheckableButton productButton, storeButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Maps the last tab index stored in preferences to the type given to the search dialog: 2
        // gives 10, 4 gives 4, 5 gives 2, and any other value, including the -1 default when
        // nothing is stored, gives 7.
        final int initialSearchType;
        final int lastTabIndex = MainApplication.getInstance().getIntPref("last_tab_index", -1);
        switch (lastTabIndex) {
            case 2:
                initialSearchType = 10;
                break;
            case 4:
                initialSearchType = 4;
                break;
            case 5:
                initialSearchType = 2;
                break;
            default:
                initialSearchType = 7;
                break;
        }

        AnalyticsTracker.onActivityCreated(this);

        setContentView(R.layout.activity_search_result);
        View searchTabPanel = findViewById(R.id.search_type_panel);
        if (searchTabPanel != null) {
            searchTabPanel.setVisibility(View.GONE);
        }

        final String searchKeyword = getIntent().getStringExtra("keyword");
        // The keyword is never null after this line, so the title text and the indexing action get
        // an empty string instead.
        keyword = searchKeyword != null ? searchKeyword : "";
        storeNameView = findViewById(R.id.store_and_quantity_tv_store_name);
        if (storeNameView != null) {
            storeNameView.setText(keyword);
        }

        final View recommendBlock = findViewById(R.id.main_nav_bar_rl_recommend_block);
        if (recommendBlock != null) {
            recommendBlock.setVisibility(View.VISIBLE);
        }

        final View searchButton = findViewById(R.id.btn_search);
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The dialog is built on the first click and then reused, so its search type
                    // stays the one computed when onCreate ran.
                    if (searchController == null) {
                        searchController = new SearchDialog(SearchResultActivity.this, initialSearchType);
                    }
                    searchController.show();
                }
            });
        }

        final View backButton = findViewById(R.id.btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  finish();
                                              }
                                          }
            );
        }

        productButton = findViewById(R.id.btn_search_product);
        if (productButton != null) {
            productButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //fragment is not there (not added)
                    if (getSupportFragmentManager().findFragmentByTag(ProductListFragment.class.getName()) == null) {
                        // The lookup above and fragment restoration both rely on tagging with the
                        // class name; commitAllowingStateLoss lets the switch proceed even after
                        // state was saved, but then the change is not recorded in that saved
                        // state.
                        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fragment_root, new ProductListFragment(), ProductListFragment.class.getName());
                        ft.commitAllowingStateLoss();
                        productButton.setChecked(true);
                        storeButton.setChecked(false);
                    }
                }
            });
            // Product is the default tab, matching the fragment that is added below on a fresh
            // start.
            productButton.setChecked(true);
        }

        storeButton = findViewById(R.id.btn_search_store);
        if (storeButton != null) {
            storeButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   //fragment is not there (not added)
                                                   if (getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName()) == null) {
                                                       getSupportFragmentManager().beginTransaction()
                                                               .replace(R.id.fragment_root, new SearchResultFragment(), SearchResultFragment.class.getName())
                                                               .commit();
                                                       storeButton.setChecked(true);
                                                       productButton.setChecked(false);
                                                   }
                                               }
                                           }
            );
            storeButton.setChecked(false);
        }

        // A fragment is added only on a fresh start, because on recreation the manager re-adds the
        // previous fragment under its tag. The else branch expects both buttons to exist in the
        // layout.
        if (savedInstanceState == null) {
            //default use product list
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_root, new ProductListFragment(), ProductListFragment.class.getName())
                    .commit();
        } else {
            // The key matches the one written in onSaveInstanceState; a missing key reads as
            // false, which selects the product button.
            final boolean isStoreMode = savedInstanceState.getBoolean("is_store_button_checked", false);
            storeButton.setChecked(isStoreMode);
            productButton.setChecked(!isStoreMode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        googleApiClient.connect();
        // The client is connected before the indexing call starts; onStop ends an action rebuilt
        // from the same keyword before it disconnects.
        AppIndex.AppIndexApi.start(googleApiClient, buildAction());
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.onActivityResumed(this, this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the store button state is saved, because on restore the product button is always
        // set to its opposite.
        outState.putBoolean("is_store_button_checked", storeButton.isChecked());
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsTracker.onActivityPaused(this, this);
    }


    @Override
    public void onStop() {
        if (googleApiClient != null) {
            AppIndex.AppIndexApi.end(googleApiClient, buildAction());
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismisses the progress dialog if one exists, and prints any error from dismiss instead of
     * rethrowing it.
     */
    public final void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public final void showMessage(final String tag, final String message, final String action) {
        // The alert has an empty title; any progress dialog is then closed the same way
        // hideProgress does it.
        DialogHelper.showAlert(this, "", message);
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public final Action buildAction() {
        final Thing.Builder thing = new Thing.Builder().setName(keyword);
        thing.put("description", "This is a search " + keyword);
        // The keyword is URL-encoded before it is appended as the query parameter, so red shoes
        // becomes red%20shoes; the raw keyword names the indexed item and fills its description.
        return new Action.Builder("http://schema.org/ViewAction").setObject(thing.setUrl(Uri.parse("android-app://shop.example/shopapp/search?keyword=" + Uri.encode(keyword))).build()).setActionStatus("http://schema.org/CompletedActionStatus").build();
    }

}
