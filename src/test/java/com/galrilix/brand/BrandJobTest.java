package com.galrilix.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.brand.brandwall.BrandWallFragment;
import com.galrilix.brand.coffeebrandwall.CoffeeBrandWallFragment;
import com.galrilix.categorylist.brand.base.BaseBrandCategoryFragment;
import com.galrilix.view.epoxy.models.ProductSmallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Brand walls and brand lists opened by their action URIs. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobTest {

    @Test
    public void brandWallShowsTheServersBrandPages() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://sh_brand_wall");
        assertTrue(AppHarness.currentPage(main) instanceof BrandWallFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("page title and one tab per brand page: " + shown,
                shown.containsAll(List.of("Brands", "Restaurants", "Beauty", "Shopping", "Hotels")));
    }

    @Test
    public void coffeeBrandWallShowsTheServersShops() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://coffee-list");
        assertTrue(AppHarness.currentPage(main) instanceof CoffeeBrandWallFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("brands from the server: " + shown, shown.containsAll(List.of("Sakura Sushi", "Bistro Verde")));
    }

    @Test
    public void brandListShowsTheBrandsProducts() throws Exception {
        // The query carries the list's title and a percent-encoded header image path, where %2F
        // decodes to /.
        MainActivity main = AppHarness.launchMain("GALRILIX://sh_brand?title=Gadgets&header_img=%2Fimg%2Fl6.jpg&paid=1");
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.categorylist.brand.BrandListFragment);
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("title and the brand's products: " + shown, shown.containsAll(List.of("Gadgets", "Sakura Sushi", "Bistro Verde")));
        // each product row reports its own place in the list when it is tapped or seen
        Fragment page = AppHarness.currentPage(main).getChildFragmentManager().getFragments().get(0);
        // getDeclaredField only sees fields declared on the named class, so the base class that
        // declares epoxyController is named here, not the child fragment's own class.
        Field field = BaseBrandCategoryFragment.class.getDeclaredField("epoxyController");
        field.setAccessible(true);
        List<Integer> positions = new ArrayList<>();
        // getCopyOfModels gives the adapter's current models; any model that is not a
        // ProductSmallModel is skipped, so only product rows are collected.
        for (EpoxyModel<?> model : ((EpoxyController) field.get(page)).getAdapter().getCopyOfModels()) {
            if (model instanceof ProductSmallModel) positions.add(((ProductSmallModel) model).getTrackingBuilder().getListPosition());
        }
        // List equality checks order as well as values, so the three product rows must carry 0, 1
        // and 2 in the order they appear.
        assertEquals(List.of(0, 1, 2), positions);
    }
}
