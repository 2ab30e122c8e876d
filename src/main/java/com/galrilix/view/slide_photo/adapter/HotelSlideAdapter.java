/*
 * Shows a list of slide images from a list of URLs, highlights the row whose position equals
 * selectedPosition, and reports image taps to an optional listener. Each bind loads the image with
 * a placeholder, paints the row background and wires a fresh click stream on the image view.
 * Clicks become an Observable that is throttled, filtered on a listener being set, and forwarded
 * with the position captured at bind time. The helpers at the end build that Observable by
 * installing and clearing plain click listeners.
 */
package com.galrilix.view.slide_photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.util.extensions.ImageExtensionsKt;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HotelSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> urls;
    public OnItemClickListener listener;
    /**
     * Index of the highlighted row; it starts at 0, so the first image is highlighted until
     * setSelectedPosition is called.
     */
    public int selectedPosition = 0;

    public HotelSlideAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every visible row is rebound, since both the old and the new selected row must change
        // color.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotel_slide, null);
        return new HotelSlideHolders(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HotelSlideHolders) {
            HotelSlideHolders likeHolders = (HotelSlideHolders) holder;

            if (position == selectedPosition) {
                likeHolders.rlSlideRootView.setBackgroundColor(context.getResources().getColor(R.color.gomajicard_color));
            } else {
                likeHolders.rlSlideRootView.setBackgroundColor(Color.WHITE);
            }

            String url = urls.get(position);
            ImageExtensionsKt.loadImage(likeHolders.ivSlideImg, url, R.drawable.galrilix_placeholder);

            // Each bind installs a new click listener on the image view, replacing the one from
            // the previous bind, so a recycled row reports only its latest position. throttleFirst
            // passes the first click and drops any others for one second: taps at 0 s, 0.4 s and
            // 1.2 s deliver the first and the third.
            observeClicks(likeHolders.ivSlideImg)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .filter(view -> hasListener(view))
                    .subscribe(view -> notifyItemClicked(position,view));
        }
    }

    private boolean hasListener(View view) throws Exception {
        // The check runs at click time, so a listener set after binding still receives clicks, and
        // clicks made while it is null are dropped.
        return listener != null;
    }

    private void notifyItemClicked(int position,View view) throws Exception {
        listener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public class HotelSlideHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hotel_slide)
        public ImageView ivSlideImg;
        @BindView(R.id.rl_hotel_slide)
        public RelativeLayout rlSlideRootView;

        public HotelSlideHolders(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public final Observable<View> observeClicks(View view) {
        return Observable.create(emitter -> bindClickEmitter(view, emitter));
    }

    private void bindClickEmitter(View view, ObservableEmitter<View> emitter) throws Exception {
        attachClickListener(view, clicked -> emitClick(emitter, view, clicked));
    }

    public final void attachClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    private void emitClick(ObservableEmitter<View> emitter, View view, View clicked) {
        // Once the subscription is disposed, the next click removes the listener instead of
        // emitting, so the view stops feeding a finished stream.
        if (emitter.isDisposed()) {
            clearClickListener(view);
        } else {
            emitter.onNext(clicked);
        }
    }

    public final void clearClickListener(View view) {
        view.setOnClickListener(null);
    }
}
