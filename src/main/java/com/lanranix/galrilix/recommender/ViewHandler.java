/*
 * Builds or reuses one list row; RecommenderAdapter calls it from getView with itself, its
 * favorite click listener and its shared timer list.
 */
package com.lanranix.galrilix.recommender;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.List;

public interface ViewHandler {

    View handleView(int position, View convertView, ViewGroup parent, Adapter adapter,
                    View.OnClickListener onFavoriteClickListener, List<CountDownTimer> timerList);
}
