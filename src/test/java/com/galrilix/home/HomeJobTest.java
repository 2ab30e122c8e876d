/*
 * Robolectric tests for the home feed and its ways out: city choice by action URI and by the
 * title's filter, channel rows, the specials sheet, the event ad, nearby paging, fireworks and
 * individual Epoxy cells. Most tests start MainActivity through AppHarness, which serves from the
 * stub server's store. Tests that change that store (the ad flag, the fireworks flag, extra
 * products) do it under the store's lock and undo it in finally, so later tests see the original
 * data. Geometry checks compare on-screen pixel edges through topOnScreen and bottomOnScreen.
 * channelRow scrolls a titled channel row to the feed's top before its icons are tapped.
 */
package com.galrilix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home feed, and choosing the home city (the "home" action URI). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void homeFeedShowsServerData() throws Exception {
        MainActivity main = AppHarness.launchMain();
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("city, channels and deals from the server: " + shown, shown.containsAll(
                List.of("Taipei", "Restaurants", "Beauty", "Shopping", "Hotels", "Omakase lunch set", "Sakura Sushi")));
        android.view.View page = AppHarness.currentPage(main).requireView();
        androidx.recyclerview.widget.RecyclerView feed = page.findViewById(R.id.recyclerview);
        feed.scrollToPosition(0);
        AppHarness.layOut(page.getRootView());
        // Rows are scrolled into view one at a time until a hot-category pager has been laid out,
        // or until the rows run out; if no pager ever appears, the get(0) below fails the test.
        for (int row = 0; AppHarness.all(page, R.id.hot_category_viewpager).isEmpty() && row < feed.getAdapter().getItemCount(); row++) {
            feed.scrollToPosition(row); // a person scrolls down to the hot categories
            AppHarness.layOut(page.getRootView());
        }
        android.view.View pager = AppHarness.all(page, R.id.hot_category_viewpager).get(0);
        for (android.view.View label : AppHarness.all(page, R.id.label)) // every hot category's button lies inside its pager
            assertTrue(((android.widget.TextView) label).getText() + " inside the pager", bottomOnScreen(label) <= bottomOnScreen(pager));
        android.view.View sheet = main.findViewById(R.id.bottomSheet); // the specials sheet's title heads its carousel
        assertTrue(sheet.findViewById(R.id.tv_title).getBottom() <= sheet.findViewById(R.id.rv_special_position).getTop());
        java.util.Set<CharSequence> titled = new java.util.HashSet<>();
        // This second pass walks every adapter row, because only rows near the viewport are laid
        // out; the titles go into a set so a bar seen at several scroll positions counts once.
        for (int row = 0; row < feed.getAdapter().getItemCount(); row++) {
            feed.scrollToPosition(row); // a person scrolls down through the channel rows
            AppHarness.layOut(page.getRootView());
            for (android.view.View bar : AppHarness.all(page, R.id.ll_home_special_root_title)) {
                android.widget.TextView title = bar.findViewById(R.id.title);
                // The carousel is looked up from the bar's parent, so it belongs to the same
                // channel row as this title bar.
                android.view.View badge = bar.findViewById(R.id.iv_badge), carousel = ((android.view.View) bar.getParent()).findViewById(R.id.horizontal_scrollview);
                assertTrue(title.getText() + " above its carousel", bar.getBottom() <= carousel.getTop());
                if (badge.getVisibility() == android.view.View.VISIBLE) // the title's first letter stands clear of the badge
                    assertTrue(title.getText() + " beside its badge", title.getLeft() + title.getTotalPaddingLeft() >= badge.getRight());
                titled.add(title.getText());
            }
        }
        assertTrue("the channel rows' title bars: " + titled, titled.size() >= 4);
    }

    @Test
    public void homeFeedShowsTheChosenCity() throws Exception {
        MainActivity main = AppHarness.launchMain();
        // a link to another city: the action saves it and brings the home tab forward (MainActivity is singleTask)
        AppHarness.relay(main, "GALRILIX://home?city_id=3");
        // The action does not switch tabs in place: it starts an intent, and default_tab 0 in that
        // intent names the home tab.
        Intent home = AppHarness.nextStarted();
        assertEquals(0, home.getIntExtra("default_tab", -1));
        // The started intent is handed to the running activity rather than building a new one,
        // which matches a singleTask activity receiving it.
        AppHarness.deliver(main, home);
        AppHarness.idle(2000);
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("the chosen city's feed: " + shown, shown.contains("Taichung") && shown.contains("Wireless headphones"));
        // The absence of Taipei's deal shows the feed was replaced by the new city's data, not
        // added to.
        assertTrue("Taipei's deals are gone: " + shown, !shown.contains("Omakase lunch set"));
    }

    @Test
    public void homeTitleOpensTheCityFilter() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(com.mirevex.galrilix2.R.id.bottom_sheep_mask)); // the specials sheet opens over home: a tap beside it closes it
        AppHarness.idle(1000);
        AppHarness.tap(main.findViewById(com.mirevex.galrilix2.R.id.fixed_home_fragment_title));
        AppHarness.idle(1000);
        // The popup's texts are read before a choice is made, so both cities must come from the
        // server's list.
        List<String> filter = AppHarness.texts(main.findViewById(com.mirevex.galrilix2.R.id.fl_home_popup_filter));
        assertTrue("the server's cities to choose from: " + filter, filter.containsAll(List.of("Taipei", "Taichung")));
        // Choosing Travel reloads the feed: the headphones deal appears and Taipei's omakase deal
        // goes.
        AppHarness.tapText(main.findViewById(com.mirevex.galrilix2.R.id.fl_home_popup_filter), "Travel");
        AppHarness.idle(2000);
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("the chosen city's feed: " + shown, shown.contains("Wireless headphones") && !shown.contains("Omakase lunch set"));
        AppHarness.tapText(AppHarness.currentPage(main).requireView(), "Hotels"); // the Hotels channel lists the chosen city's hotels
        AppHarness.idle(1500);
        shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        // The empty-list warning must be absent here, so the Hotels channel really listed deals
        // rather than showing its empty state.
        assertTrue("Travel's hotels: " + shown, shown.contains("Harbor Hotel") && !shown.contains("Wireless headphones") && !shown.contains(main.getString(R.string.warn_no_deals)));
        // Back returns to the home feed before the next channel is tried.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        AppHarness.tapText(AppHarness.currentPage(main).requireView(), "Beauty"); // Travel has no beauty deals
        AppHarness.idle(1500);
        shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("the empty list says so: " + shown, shown.contains(main.getString(R.string.warn_no_deals)));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        // channelRow scrolls the Hotels row to the top first, so its first icon is laid out and
        // can be tapped.
        AppHarness.tap(channelRow(main, "Hotels").getChildAt(0).findViewById(R.id.iv_brand_icon)); // the stays channel's first visit
        AppHarness.idle(1500);
        android.view.View stays = AppHarness.currentPage(main).requireView(), info = stays.findViewById(R.id.iv_es_info);
        android.graphics.Rect infoRect = new android.graphics.Rect(), listRect = new android.graphics.Rect();
        // infoRect must contain the list's whole visible rect, meaning the information view covers
        // all of the list.
        assertTrue("the stays information over the list", info.getGlobalVisibleRect(infoRect) && stays.findViewById(R.id.viewpager).getGlobalVisibleRect(listRect) && infoRect.contains(listRect));
        AppHarness.tap(info); // a touch on it shows the list, at the stays' first region
        AppHarness.idle(1500);
        assertTrue("the stays information hidden", !info.isShown());
        AppHarness.tap(stays.findViewById(R.id.actionbar_title)); // the region filter: Travel
        AppHarness.idle(1000);
        AppHarness.tapText(stays.findViewById(R.id.fl_home_popup_filter), "Travel");
        AppHarness.idle(1500);
        shown = AppHarness.readDown(stays);
        assertTrue("Travel's hotels: " + shown, shown.contains("Harbor Hotel"));
    }

    @Test
    public void collapsedSpecialsLeaveTheChannelsAndTheAdToTouch() throws Exception {
        // The ad object is fetched once so the same JSON node can be switched back off in finally.
        com.google.gson.JsonObject ad = AppHarness.server().store.data.getAsJsonObject("app").getAsJsonObject("activity_ad");
        synchronized (AppHarness.server().store) { ad.addProperty("enable", 1); } // the server's event ad is on
        try {
            MainActivity main = AppHarness.launchMain();
            AppHarness.tap(main.findViewById(R.id.bottom_sheep_mask)); // the open specials sheet collapses to its head
            AppHarness.idle(1000);
            android.view.View adFrame = main.findViewById(R.id.tv_activity_ad), sheet = main.findViewById(R.id.bottomSheet);
            // The ad's bottom edge must not reach below the collapsed sheet's top, so no part of
            // the ad lies under the sheet.
            assertTrue("the whole ad above the sheet's head", bottomOnScreen(adFrame) <= topOnScreen(sheet));
            AppHarness.tap(adFrame); // a touch at the ad's centre opens its deal
            AppHarness.idle(1500);
            assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.storedetail.StoreDetailFragment);
            main.getOnBackPressedDispatcher().onBackPressed();
            AppHarness.idle(1000);
            AppHarness.tap(AppHarness.currentPage(main).requireView().findViewById(R.id.iv_close_ad)); // its close hides it
            AppHarness.idle(1000);
            androidx.recyclerview.widget.RecyclerView feed = AppHarness.currentPage(main).requireView().findViewById(R.id.recyclerview);
            // density is the px size of 1dp; at density 2 the gap between the feed and the sheet's
            // head may be at most 2 px.
            assertTrue("the ad closed, the feed down to the sheet's head", !adFrame.isShown() && topOnScreen(sheet) - bottomOnScreen(feed) <= main.getResources().getDisplayMetrics().density); // (the 1dp refresh view between)
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            AppHarness.layOut(feed.getRootView());
            // After the scroll to the last position, that row's view exists, and its bottom must
            // sit no lower than the sheet's top.
            assertTrue("the feed's last row above the sheet's head", bottomOnScreen(feed.getLayoutManager().findViewByPosition(feed.getAdapter().getItemCount() - 1)) <= topOnScreen(sheet));
            AppHarness.tapText(AppHarness.currentPage(main).requireView(), "Beauty"); // a channel where the whole sheet lay
            AppHarness.idle(1500);
            assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.rankinglist.RankingDetailListFragment);
            List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
            assertTrue("Taipei's beauty deals, no restaurant's: " + shown, shown.contains("Lotus Spa") && !shown.contains("Sakura Sushi"));
        } finally {
            // Runs even when an assertion fails, so the ad is off again for every later test.
            synchronized (AppHarness.server().store) { ad.addProperty("enable", 0); }
        }
    }

    @Test
    public void channelRowOpensItsCategoryAndMore() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(R.id.bottom_sheep_mask)); // the specials sheet collapses to its head
        AppHarness.idle(1000);
        androidx.recyclerview.widget.RecyclerView row = channelRow(main, "Restaurants");
        android.view.View japanese = row.getChildAt(0).findViewById(R.id.iv_brand_icon), western = row.getChildAt(1);
        // A 48dp finger size in px; at density 1.5 that is 72 px, which both the icon's height and
        // width must reach.
        float finger = 48 * main.getResources().getDisplayMetrics().density;
        assertTrue("a category icon a finger's size", japanese.getHeight() >= finger && japanese.getWidth() >= finger);
        // The second icon shares the first's top, starts at or after the first's right edge and
        // ends inside the row, so the two sit side by side on one line.
        assertTrue("the icons side by side", western != null && western.getTop() == row.getChildAt(0).getTop() && western.getLeft() >= row.getChildAt(0).getRight() && western.getRight() <= row.getWidth());
        AppHarness.tap(japanese); // Restaurants' first category: its list opens at its tab
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.categorylist.RsStoreListFragment);
        android.view.View list = AppHarness.currentPage(main).requireView();
        // Position 0 of the list's pager is the Japanese tab, the category that was tapped.
        assertEquals("the Japanese tab", 0, ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> shown = AppHarness.readDown(list);
        assertTrue("Japanese deals: " + shown, shown.containsAll(List.of("Japanese", "Sakura Sushi", "Lunch for 1", "Voucher 500")));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        // The row is looked up again after going back, since the earlier view may no longer be the
        // one on screen.
        row = channelRow(main, "Restaurants");
        // The More entry is the row's last child, after all the category icons.
        android.view.View more = row.getChildAt(row.getChildCount() - 1); // the row's More, after the icons
        assertTrue("More shows its word", AppHarness.withText(more, "More") != null);
        assertTrue("More a finger's size", more.getHeight() >= finger && more.getWidth() >= finger);
        AppHarness.tap(more); // opens the channel's home list
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.rankinglist.RankingDetailListFragment);
        shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        // Lotus Spa is a beauty deal, so its absence shows the list is limited to the restaurant
        // channel.
        assertTrue("Taipei's restaurant deals: " + shown, shown.contains("Sakura Sushi") && !shown.contains("Lotus Spa"));
    }

    /** The rankings grid that Top ranked's More opens, recreated after a rotation, still lists the rankings it was given. */
    @Test
    public void hotRankingKeepsItsListWhenRecreated() throws Exception {
        AppHarness.launchMain(); // the start that comes before the rankings grid
        // A bare AppCompatActivity hosts the fragment alone, so recreation tests only the
        // fragment's own saved state.
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, com.galrilix.hot.HotRankingFragment.Companion.newInstance(
                List.of(new com.galrilix.model.HomeCategoryList.RankingListBean("Top sellers", "", "GALRILIX://ranking_list?id=4&city_id=1")))).commitNow();
        assertTrue(AppHarness.readDown(host.get().findViewById(R.id.rv_hot_ranking)).contains("Top sellers"));
        // recreate destroys and rebuilds the activity; the fragment manager restores the fragment,
        // so the list must come back from what the fragment kept.
        host.recreate(); // the screen turns
        AppHarness.idle(500);
        List<String> shown = AppHarness.readDown(host.get().findViewById(R.id.rv_hot_ranking));
        assertTrue("the rankings after the turn: " + shown, shown.contains("Top sellers"));
    }

    /** The channel row with the title, scrolled to the feed's top as a person scrolls to it: its row of category icons and More. */
    private static androidx.recyclerview.widget.RecyclerView channelRow(MainActivity main, String title) {
        // The feed of the current page is used, so callers must be on the home page when they call
        // this.
        androidx.recyclerview.widget.RecyclerView feed = AppHarness.currentPage(main).requireView().findViewById(R.id.recyclerview);
        for (int row = 0; row < feed.getAdapter().getItemCount(); row++) {
            ((androidx.recyclerview.widget.LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(row, 0);
            AppHarness.layOut(feed.getRootView());
            for (android.view.View bar : AppHarness.all(feed, R.id.ll_home_special_root_title))
                if (title.contentEquals(((android.widget.TextView) bar.findViewById(R.id.title)).getText()) && feed.getChildAdapterPosition(feed.findContainingItemView(bar)) == row)
                    return ((android.view.View) bar.getParent()).findViewById(R.id.horizontal_scrollview);
        }
        // Reached only when no row has a title bar with that text, which fails the calling test.
        throw new AssertionError("no channel row " + title);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void nearbyListKeepsPageOneUnderPageTwo() throws Exception {
        // six more of Sakura Sushi's sets in Taipei: the nearby list runs to a second page
        java.util.Map<Integer, com.google.gson.JsonObject> products = AppHarness.server().store.products;
        synchronized (AppHarness.server().store) {
            for (int n = 1; n <= 6; n++) {
                // Each copy is a deep copy of product 2001, so changing its id and name leaves the
                // original and the other copies untouched; the ids run 2901 to 2906.
                com.google.gson.JsonObject p = products.get(2001).deepCopy();
                p.addProperty("product_id", 2900 + n);
                p.addProperty("product_name", "Nearby set " + n);
                products.put(2900 + n, p);
            }
        }
        try {
            MainActivity main = AppHarness.launchMain();
            androidx.recyclerview.widget.RecyclerView list = main.findViewById(com.mirevex.galrilix2.R.id.recyclerview);
            // Scrolling to the last row asks for the next page; the forced measure and layout at
            // the list's current size make the scroll take effect, and idle lets page two arrive.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // to the list's end: the next page comes
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            AppHarness.idle(2000);
            List<String> rows = new java.util.ArrayList<>(); // every row the list's adapter binds, as scrolling shows them
            // Every adapter position is bound into a fresh holder, so rows that are off screen are
            // read too.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                ((androidx.recyclerview.widget.RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, i);
                rows.addAll(AppHarness.texts(row.itemView));
            }
            // page 1 (the other stores' deals, the first sets) stays under page 2 (the last sets): the set's plan shows for all seven
            assertTrue("page 1 stays under page 2: " + rows, rows.containsAll(List.of("Voucher 500", "Headphones")));
            // Seven is product 2001 plus its six copies, each carrying the same plan text; a lost
            // page one would drop the count.
            assertEquals(rows.toString(), 7, java.util.Collections.frequency(rows, "Lunch for 1"));
        } finally {
            // Removes only the six ids added above, leaving the store's own products.
            synchronized (AppHarness.server().store) { for (int n = 1; n <= 6; n++) products.remove(2900 + n); }
        }
    }

    /** Fireworks that the config turns on play over the My tab, from the animation the server gives. */
    @Test
    public void fireworksPlayOverHome() throws Exception {
        com.google.gson.JsonObject fireworks = AppHarness.server().store.data.getAsJsonObject("app").getAsJsonObject("config").getAsJsonObject("fireworks");
        synchronized (AppHarness.server().store) { fireworks.addProperty("enable", 1); }
        try {
            MainActivity main = AppHarness.launchMain();
            AppHarness.tap(main.findViewById(com.mirevex.galrilix2.R.id.tab_my));
            AppHarness.idle(1500);
            com.airbnb.lottie.LottieAnimationView animation = main.findViewById(com.mirevex.galrilix2.R.id.animation_view);
            // The check ends once the Lottie view holds a loaded composition.
            AppHarness.idleUntil(() -> animation.getComposition() != null); // the fireworks animation is loaded
        } finally {
            synchronized (AppHarness.server().store) { fireworks.addProperty("enable", 0); }
        }
    }

    /** Where v starts on the screen: its top edge, px from the screen's top. */
    private static int topOnScreen(android.view.View v) {
        // Derived from the bottom edge: e.g. bottom 500 with height 120 gives a top at 480.
        return bottomOnScreen(v) - v.getHeight();
    }

    /** Where v ends on the screen: its bottom edge, px from the screen's top. */
    private static int bottomOnScreen(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // at[1] is the view's top y on screen, so adding its height gives the bottom edge.
        return at[1] + v.getHeight();
    }

    /**
     * Rule: a big today-special cell reused for an item on sale, and bound again while its countdown runs, shows
     * that item's button, not the sold-out or time-up one.
     */
    @Test
    public void reusedTodaySpecialCellShowsTheItemOnSale() throws Exception {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        // The expiry is one hour from now in the pattern with a zone offset, so the on-sale item's
        // countdown is still running.
        String inAnHour = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new java.util.Date(System.currentTimeMillis() + 3_600_000L));
        com.galrilix.home.adapter.today.TsHomeBigModel_ soldOut = new com.galrilix.home.adapter.today.TsHomeBigModel_().todaySpecialListBeans(
                new com.google.gson.Gson().fromJson("{order_status:'END'}", com.galrilix.model.HomeCategoryList.TodaySpecialListBean.class));
        com.galrilix.home.adapter.today.TsHomeBigModel_ onSale = new com.galrilix.home.adapter.today.TsHomeBigModel_().todaySpecialListBeans(
                new com.google.gson.Gson().fromJson("{marketing_button_title:'Buy now',expiry_date:'" + inAnHour + "'}", com.galrilix.model.HomeCategoryList.TodaySpecialListBean.class));
        // One holder is built from the sold-out model's view and then reused, as a recycled cell
        // would be.
        com.airbnb.epoxy.EpoxyViewHolder cell = new com.airbnb.epoxy.EpoxyViewHolder(parent, soldOut.buildView(parent), false);
        cell.bind(soldOut, null, java.util.Collections.emptyList(), 0);
        // Unbinding and binding the on-sale model copies a reuse; the second bind passes the same
        // model as the previous one, as a rebind during the countdown does.
        cell.unbind();
        cell.bind(onSale, null, java.util.Collections.emptyList(), 0);
        cell.bind(onSale, onSale, java.util.Collections.emptyList(), 0);
        android.widget.Button button = cell.itemView.findViewById(R.id.btn_today_special);
        assertEquals("Buy now", button.getText().toString());
        assertEquals("the enabled button's colour", 0xFF8B669F, ((android.graphics.drawable.GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        // The sold-out image left by the first binding must be hidden again.
        assertEquals(android.view.View.GONE, cell.itemView.findViewById(R.id.iv_today_special_soldout_img).getVisibility());
    }

    /** The store cards of a "you may like" row and of the small today-special row bind their layouts and show the store's name. */
    @Test
    public void likeAndSmallTodaySpecialCardsShowTheirStores() throws Exception {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        // Collects each store passed to onStoreClicked, so the tap on the card can be checked.
        java.util.List<com.galrilix.model.RsStore> tapped = new java.util.ArrayList<>();
        com.galrilix.view.epoxy.models.HomeLikeModel_ like = new com.galrilix.view.epoxy.models.HomeLikeModel_()
                .rsStore(new com.google.gson.Gson().fromJson("{store_name:'Sakura Sushi'}", com.galrilix.model.RsStore.class))
                .onStoreClickListener(new com.galrilix.view.epoxy.models.ProductSmallModel.OnStoreClickListener() {
                    @Override public void onStoreClicked(com.galrilix.model.RsStore store, com.galrilix.tracking.Tracking.Builder builder) { tapped.add(store); }
                    @Override public void onStoreBound(com.galrilix.model.RsStore store, com.galrilix.tracking.Tracking.Builder builder) { }
                });
        com.airbnb.epoxy.EpoxyViewHolder card = new com.airbnb.epoxy.EpoxyViewHolder(parent, like.buildView(parent), false);
        card.bind(like, null, java.util.Collections.emptyList(), 0);
        assertEquals("Sakura Sushi", ((android.widget.TextView) card.itemView.findViewById(R.id.tv_product_name)).getText().toString());
        // A click on the card's root view must reach the listener with the bound store.
        card.itemView.performClick();
        assertEquals("Sakura Sushi", tapped.get(0).getStore_name());
        com.galrilix.view.epoxy.models.TsHomeSmallModel_ small = new com.galrilix.view.epoxy.models.TsHomeSmallModel_().withTodaySpecialListBean(
                new com.google.gson.Gson().fromJson("{store_name:'Sakura Sushi'}", com.galrilix.model.HomeCategoryList.TodaySpecialListBean.class));
        // A new holder is built for the small card rather than reusing the like card's view.
        card = new com.airbnb.epoxy.EpoxyViewHolder(parent, small.buildView(parent), false);
        card.bind(small, null, java.util.Collections.emptyList(), 0);
        assertEquals("Sakura Sushi", ((android.widget.TextView) card.itemView.findViewById(R.id.tv_small_today_special_title)).getText().toString());
    }
}
