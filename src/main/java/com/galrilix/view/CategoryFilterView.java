/*
 * Draws a grid of category labels, three to a row, inside this frame, colors the selected
 * category, and republishes taps as View events. showCategories clears the frame and calls
 * populateCategories with the list and the selected item taken from a Pair. Each cell's taps flow
 * through RxView clicks into onItemClicked, which emits the tapped TextView on clickSubject;
 * subscribers reach it through getClicks and read the category from the view's tag.
 */
package com.galrilix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.model.CityList;
import com.galrilix.util.ConversionUtil;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class CategoryFilterView extends FrameLayout {

    public final Context context;

    /**
     * Emits the tapped TextView; its tag is the CatListBean, or null for a padding cell.
     */
    public PublishSubject<View> clickSubject = PublishSubject.create();

    /**
     * Holds the click subscriptions made by the most recent populateCategories call.
     */
    public      CompositeDisposable disposables;

    public CategoryFilterView(Context context) {
        super(context);

        this.context = context;
    }

    public CategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public CategoryFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public final void populateCategories(List<CityList.CatListBean> categoryList, Object selectedItem) {
        // Replaced on every call, so it only tracks the subscriptions for the grid being built
        // now.
        disposables = new CompositeDisposable();

        View rootView = View.inflate(getContext(), R.layout.main_lb_filter_area_view, null);
        LinearLayout llCategory = rootView.findViewById(R.id.main_filter_area_view_ll_data);
        llCategory.removeAllViews();

        // three categories per row
        int count = categoryList.size() / 3;
        // Rounds up: 7 categories give 7 / 3 = 2 plus one for the remainder 1, so 3 rows.
        if (categoryList.size() % 3 > 0) {
            count = count + 1;
        }

        LinearLayout llBase = new LinearLayout(context);
        LinearLayout.LayoutParams baseParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        baseParam.setMargins(0, ConversionUtil.INSTANCE.dpToPx(context, 5f), 0, ConversionUtil.INSTANCE.dpToPx(context, 5f));
        baseParam.gravity = Gravity.CENTER_HORIZONTAL;
        llBase.setOrientation(LinearLayout.VERTICAL);
        llBase.setLayoutParams(baseParam);

        // An empty list gives zero rows, leaving llBase empty.
        for (int i = 0; i < count; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 40f));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.setLayoutParams(layoutParams);
            for (int j = 0; j < 3; j++) {
                // Cells past the end of the list, such as the last two of 7, get a null category
                // and stay blank and untagged.
                CityList.CatListBean category = i * 3 + j < categoryList.size() ? categoryList.get(i * 3 + j) : null;

                final TextView textView = new TextView(context);
                LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Equal weights with full width split each row into three equal columns, including
                // blank cells.
                textLayout.weight = 1;
                textView.setLayoutParams(textLayout);
                if (category != null) {
                    textView.setTag(category);
                    textView.setText(category.getCat_label_name());
                }
                textView.setTextColor(context.getResources().getColor(R.color.filter_text_color));
                textView.setTextSize(16f);
                textView.setGravity(Gravity.CENTER);
                textView.setClickable(true);
                // selectedItem must be non-null; it is compared with the tag, so it matches only
                // when it equals that CatListBean, and a blank cell's null tag never matches.
                if (selectedItem.equals(textView.getTag()))
                    textView.setTextColor(context.getResources().getColor(R.color.color_accent_orange));

                // Blank cells are clickable too, so they also emit, with a null tag.
                Disposable disposable =
                        RxView.clicks(textView).subscribe(click -> onItemClicked(textView, click));

                disposables.add(disposable);

                linearLayout.addView(textView);
            }
            llBase.addView(linearLayout);
            // Split lines go only between rows, so 3 rows get 2 lines.
            if (i != count - 1) {
                llBase.addView(createSplitLine(context));
            }
        }
        llCategory.addView(llBase);

        // Added on top of whatever children the frame already has; showCategories clears them
        // first.
        addView(rootView);
    }

    public final View createSplitLine(Context context) {
        View view = new View(context);
        LinearLayout.LayoutParams splitLineParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 1f));
        view.setLayoutParams(splitLineParams);
        view.setBackgroundResource(R.drawable.main_split_line);
        return view;
    }

    private void onItemClicked(TextView view, Object click) throws Exception {
        clickSubject.onNext(view);
    }

    public Observable<View> getClicks() {
        return clickSubject;
    }

    /**
     * data.first must be the List of CatListBean and data.second the selected item; repeated calls
     * replace the previous grid.
     */
    public void showCategories(Pair data) {
        Preconditions.checkNotNull(data);

        removeAllViews();

        populateCategories((List) data.first, data.second);
    }
}
