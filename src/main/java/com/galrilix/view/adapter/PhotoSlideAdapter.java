/*
 * Shows a list of photo URLs as slides in a RecyclerView, loading each URL into its holder's image
 * with Glide and reporting taps as positions through one shared subject. Callers subscribe through
 * getClickObservable, and each bind connects the tapped image to that subject. For example, a tap
 * on the third slide emits 2.
 */
package com.galrilix.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.util.glidetool.GlideApp;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class PhotoSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Every holder emits into this one subject, and getClickObservable returns this same object,
     * so subscribers see taps from all slides.
     */
    public PublishSubject<Integer> clickSubject = PublishSubject.create();

    public ArrayList<String> photoUrls;

    public PhotoSlideAdapter(Context context, ArrayList<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    public Observable<Integer> getClickObservable() {
        return clickSubject;
    }

    @Override
    public int getItemCount() {
        // photoUrls must be set before the list is laid out, because its size is read here with no
        // null check.
        return photoUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PhotoSlideHolders) {
            PhotoSlideHolders photoSlideHolders = (PhotoSlideHolders) holder;

            // Emits the clicked photo's position to subscribers
            RxView.clicks(photoSlideHolders.ivSlideImg)
                    .filter(v -> clickSubject != null)
                    .subscribe(o -> clickSubject.onNext(position));

            String url = photoUrls.get(position);
            GlideApp.with(context)
                    .load(url)
                    .into(photoSlideHolders.ivSlideImg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photo_slide, parent, false);
        return new PhotoSlideHolders(view);
    }


    public class PhotoSlideHolders extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo_slide)
        public ImageView ivSlideImg;

        public PhotoSlideHolders(View itemView) {
            super(itemView);
            // Runs the view binding that fills ivSlideImg from the inflated layout.
            ButterKnife.bind(this, itemView);
        }

    }
}
