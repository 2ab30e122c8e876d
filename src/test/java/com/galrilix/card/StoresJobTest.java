package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.adapter.StoreListAdapter;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.store.StoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Job 46: find partner stores in the store list and open a store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoresJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void storeListLoadsStoresAndABranchOpensTheStoreScreen() throws Exception {
        final StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        final StoreListAdapter adapter = field(list, "storeAdapter");
        CardTestSupport.idleUntil(() -> adapter.getCount() > 0);
        adapter.getView(0, null, new android.widget.FrameLayout(list)).performClick();
        Intent open = CardTestSupport.nextStarted();
        while (!StoreActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = CardTestSupport.nextStarted();
        }
        assertEquals(adapter.getBranch(0).getId(), open.getIntExtra("mbranchId", -1));

        final StoreActivity store = Robolectric.buildActivity(StoreActivity.class, open).setup().get();
        CardTestSupport.idleUntil(() -> {
            TextView name = (TextView) store.findViewById(R.id.tv_branch_name);
            return name != null && name.getText().length() > 0;
        });
        assertEquals(adapter.getBranch(0).getBranchName(),
                ((TextView) store.findViewById(R.id.tv_branch_name)).getText().toString());
    }
}
