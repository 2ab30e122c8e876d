/*
 * Shows store map data as one outer page that holds a vertical pager of store cards. setData
 * stores the key list and the key-to-models map; because getItemPosition always answers
 * POSITION_NONE, each refresh destroys and rebuilds the page. When the page is built, a one-shot
 * pendingKey (or else the key at that position) picks the model list. RsStore lists get a
 * RsMapVerticalAdapter: its clicks are relayed through clickSubject and its page selections go to
 * pageChangeListener. The static sharedPendingPage, written by the inner adapter on click, is read
 * here so the rebuilt pager opens at that store.
 */
package com.galrilix.map.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrilix.model.MapModel;
import com.galrilix.model.RsStore;
import com.socks.library.KLog;

import com.galrilix.card.ui.VerticalViewPager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GalrilixMapAdapter extends PagerAdapter {

    public final String tag = GalrilixMapAdapter.class.getName();

    public interface OnVerticalViewPagerPageChangeListener {

        void onMapModelSelected(MapModel model);
    }

    public Context context;
    /**
     * Relays clicks from the inner adapter; as a PublishSubject it delivers only to observers
     * already subscribed when the click happens.
     */
    public PublishSubject<View> clickSubject = PublishSubject.create();
    public LinkedList<String> storeKeys;
    public ArrayMap<String, LinkedList<MapModel>> mapData;

    // Page to jump to on the next vertical pager, set when a store item is clicked
    public static int sharedPendingPage;

    /**
     * Holds every pager built, keyed by the position it was built for; building the same position
     * again replaces the earlier entry.
     */
    public SparseArray<VerticalViewPager> pagers = new SparseArray<>();
    /**
     * The pager most recently built by instantiateItem.
     */
    public VerticalViewPager currentPager;

    public OnVerticalViewPagerPageChangeListener pageChangeListener;

    /**
     * One-shot choice of which mapData key the next built page shows; empty means use the key at
     * the page's own position.
     */
    public String pendingKey = "";

    /**
     * Replaces both collections by reference and asks the ViewPager to refresh, which together
     * with getItemPosition rebuilds the page.
     */
    public void setData(LinkedList<String> storeKeys, ArrayMap<String, LinkedList<MapModel>> mapData) {
        this.storeKeys = storeKeys;
        this.mapData = mapData;
        notifyDataSetChanged();
    }

    /**
     * Reporting every page object as gone makes notifyDataSetChanged destroy and re-instantiate
     * the page instead of keeping the old view.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public GalrilixMapAdapter(Context context) {
        this.context = context;

    }

    /**
     * Detaches the page, then strips its view tree so background drawables no longer hold
     * callbacks to the removed views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycleView(view);
    }

    /**
     * Returns the models' map objects as a List<T> in list order, or null when classType cannot be
     * assigned to the first object's class. Precondition: models is non-empty, since element 0 is
     * read unconditionally; instantiateItem checks the size first. Only the first element's class
     * is tested, so every element is expected to share it. Example: a first object that is an
     * RsStore, with classType RsStore, passes and yields all stores in order.
     */
    public final <T> List<T> filterMapObjects(LinkedList<MapModel> models, Class<T> classType) {
        // Get the class of the first object in the list
        Class<?> firstClass = models.get(0).getMapObject().getClass();

        // Check if the class is assignable to classType
        if (!firstClass.isAssignableFrom(classType)) {
            return null;
        }
        List<T> objetcs = new ArrayList<>();
        for (MapModel model : models) {
            objetcs.add((T) model.getMapObject());
        }

        return objetcs;
    }

    /**
     * Works depth-first: it clears each background drawable's callback, recurses into every child,
     * and only then removes that group's children.
     */
    public void recycleView(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A set pendingKey wins; otherwise the key at this position is used. Since getCount is at
        // most 1, position is 0 here.
        if (pendingKey.isEmpty())
            pendingKey = storeKeys.get(position);
        // A fresh pager is created on every build and is never reused.
        currentPager = new VerticalViewPager(this.context);

        pagers.append(position, currentPager);

        LinkedList<MapModel> models = mapData.get(pendingKey);
        // Cleared straight after the lookup so the override applies to one build only.
        pendingKey = "";

        if (models != null && models.size() > 0) {

            // Only lists whose first object is an RsStore get an adapter; any other list leaves
            // the pager empty.
            if (models.get(0).getMapObject() instanceof RsStore) {
                List<RsStore> stores = filterMapObjects(models, RsStore.class);

                RsMapVerticalAdapter adapter = new RsMapVerticalAdapter(container.getContext());
                adapter.getClickSubject().subscribe(object -> onItemClick(object));
                currentPager.setAdapter(adapter);
                // The selected vertical index maps straight into models because the stores list
                // was built from models in the same order.
                currentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (pageChangeListener != null) {

                            pageChangeListener.onMapModelSelected(models.get(position));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                adapter.clearStores();
                adapter.addStores(stores);

            }
            // 0 doubles as "nothing pending", so the jump happens only for a click on the second
            // store or later. The value is then reset so later builds start at the top. Example: a
            // click on store index 2 stores 2, and the next build opens at card 2.
            if (sharedPendingPage != 0) {
                currentPager.setCurrentItem(sharedPendingPage);
                sharedPendingPage = 0;
            }
        }

        container.addView(currentPager);
        return currentPager;
    }

    public Observable<View> getClickSubject() {
        return clickSubject;
    }

    /**
     * Forwards the clicked card view, whose tag holds its RsStore, to this adapter's subscribers.
     */
    private void onItemClick(View view) throws Exception {
        KLog.d(tag, "click call.");
        clickSubject.onNext(view);
    }

    /**
     * Takes effect only for the next instantiateItem, for example when it is set before setData
     * triggers a rebuild.
     */
    public void setPendingKey(String pendingKey) {
        this.pendingKey = pendingKey;
    }

    /**
     * At most one page: 1 once a key list is set, else 0; the key list only supplies the default
     * key for that page.
     */
    @Override
    public int getCount() {

        return this.storeKeys != null ? 1 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setPageChangeListener(OnVerticalViewPagerPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
