/*
 * One test walks the search flow from the home screen's menu item. It checks the pop-up's server
 * keywords, the suggestions as text is typed, and the results after the search action, then works
 * through the rating and price sort tabs and the return to relevance. Each step waits with
 * AppHarness.idle before reading. The sort checks use shownInRows, which scrolls the result list
 * from end to end and collects one number per row in list order.
 */
package com.galrilix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.search.list.SearchResultFragment;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search from the home tab's search button (popular keywords, suggestions, results). */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchFromHomeShowsKeywordsSuggestionsAndResults() throws Exception {
        MainActivity main = AppHarness.launchMain();
        // The menu click goes through the activity's shadow rather than a view tap.
        shadowOf(main).clickMenuItem(R.id.menu_search);
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof SearchPopupFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("popular keywords from the server: " + shown, shown.containsAll(List.of("sushi", "dinner", "massage", "hotel")));

        EditText input = main.findViewById(R.id.edt_search);
        // setText notifies the field's text watchers, so suggestions for the partial word can load
        // without a submit.
        input.setText("omak");
        AppHarness.idle(1500);
        shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("suggestions for the typed text: " + shown, shown.contains("omakase"));

        input.setText("sakura");
        // Calling onEditorAction directly acts as pressing search on the keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.idle(2000);
        assertTrue(AppHarness.currentPage(main) instanceof SearchResultFragment);
        shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("results for the keyword: " + shown, shown.contains("Lunch for 1") && shown.contains("Voucher 500"));
        assertTrue(shown.contains("sakura"));
        View page = AppHarness.currentPage(main).requireView();
        AppHarness.tap(page.findViewById(R.id.rl_tab_rating));
        AppHarness.idle(1500);
        List<Double> ratings = shownInRows(page, R.id.rating);
        // Requiring more than two values gives the order check something to compare. The list must
        // equal its own descending sort: [4.8, 4.5, 3.9] passes, while [4.5, 4.8, 3.9] fails.
        assertTrue("best rated first: " + ratings, ratings.size() > 2 && ratings.equals(ratings.stream().sorted(java.util.Comparator.reverseOrder()).toList()));
        AppHarness.tap(page.findViewById(R.id.rl_tab_price)); // the up arrow lights: lowest price first
        AppHarness.idle(1500);
        List<Double> prices = shownInRows(page, R.id.price);
        assertTrue("lowest price first: " + prices, prices.size() > 2 && prices.equals(prices.stream().sorted().toList()));
        // A second tap on the same tab flips the sort direction.
        AppHarness.tap(page.findViewById(R.id.rl_tab_price)); // the down arrow lights: highest price first
        AppHarness.idle(1500);
        prices = shownInRows(page, R.id.price);
        assertTrue("highest price first: " + prices, prices.size() > 2 && prices.equals(prices.stream().sorted(java.util.Comparator.reverseOrder()).toList()));
        AppHarness.tap(page.findViewById(R.id.rl_tab_all)); // back to Relevance, which lights up
        // This is read without idling, so the highlight must change as part of the tap itself.
        assertEquals(main.getColor(R.color.color_accent_orange), ((TextView) page.findViewById(R.id.tv_tab_releation)).getCurrentTextColor());
    }

    /** The number each result row shows in the view with this id (0 where it shows none), top to bottom, scrolling the list to its end. */
    private static List<Double> shownInRows(View page, int id) {
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.rv_search);
        // Starts from the top, since an earlier sort may have left the list scrolled.
        rows.scrollToPosition(0);
        // Keying by adapter position both orders the values and keeps a row seen on two screens
        // from being counted twice.
        java.util.Map<Integer, Double> shown = new java.util.TreeMap<>(); // by the row's place in the list
        // Capped at ten screens, so the loop ends even if the list never reaches its end.
        for (int screen = 0; screen < 10; screen++) {
            // Laying out after each scroll updates which rows are attached as children.
            AppHarness.layOut(rows.getRootView());
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView value = rows.getChildAt(i).findViewById(id);
                // Only rows holding a price view count, so other kinds of row are skipped. The
                // text keeps only digits and dots, so $1,280 becomes 1280.0, and a hidden value
                // counts as 0.
                if (rows.getChildAt(i).findViewById(R.id.price) != null) shown.put(rows.getChildAdapterPosition(rows.getChildAt(i)),
                        value.isShown() ? Double.parseDouble(value.getText().toString().replaceAll("[^0-9.]", "")) : 0);
            }
            if (!rows.canScrollVertically(1)) break;
            // Each scroll moves two thirds of a screen, keeping an overlap so no row falls between
            // two passes.
            rows.scrollBy(0, rows.getHeight() * 2 / 3);
        }
        // Returns the values in ascending position order, top of the list first.
        return new java.util.ArrayList<>(shown.values());
    }
}
