/*
 * Adds list plumbing around the ratings summary row, carrying a RatingsBean and a map of strings
 * to strings. ratings() and scoreMap() store values through base setters after onMutation and
 * return this for chaining. addTo records the model's state, and the pre-bind and post-bind hooks
 * check that state again. The two fields are treated differently: ratings counts by its equals and
 * hash, while scoreMap counts only by whether it is null. As a result, changes inside the map
 * never make the row look different to the diff or to those checks.
 */
package com.galrilix.storedetail.tab.comment.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.mirevex.galrilix2.R;

import java.util.HashMap;

public class CommentScoreModel_ extends CommentScoreModel
        implements GeneratedModel<CommentScoreModel.CommentScoreHolder> {
    /**
     * Optional callbacks: each is called only when non-null, and only its presence affects
     * equality.
     */
    public OnModelBoundListener<CommentScoreModel_, CommentScoreModel.CommentScoreHolder> boundListener;
    public OnModelUnboundListener<CommentScoreModel_, CommentScoreModel.CommentScoreHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<CommentScoreModel_, CommentScoreModel.CommentScoreHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<CommentScoreModel_, CommentScoreModel.CommentScoreHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation records the hash after super.addTo; both setters must run before
        // this for the later checks to pass.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CommentScoreModel.CommentScoreHolder createNewHolder(ViewParent parent) {
        // The parent argument is not used; the holder is created with no arguments.
        return new CommentScoreModel.CommentScoreHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_hotel_comment_score;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final CommentScoreModel.CommentScoreHolder dataBinding, final int position) {
        // Fails through the library if the hash differs from the one recorded in addTo. Because
        // the map counts only by null-ness, editing its entries here goes unnoticed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final CommentScoreModel.CommentScoreHolder dataBinding,
            final int position) {
        // The check runs after the listener, so a ratings change made inside bind or by the
        // listener is caught.
        if (boundListener != null) {
            boundListener.onModelBound(this, dataBinding, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CommentScoreModel.CommentScoreHolder dataBinding) {
        // Base cleanup happens before the unbound listener sees the holder.
        super.unbind(dataBinding);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, dataBinding);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentScoreModel_)) return false;
        if (!super.equals(o)) return false;
        CommentScoreModel_ that = (CommentScoreModel_) o;
        // Listeners count only by presence: two distinct non-null boundListeners compare equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Null-safe comparison of the ratings bean: both null is equal, one null is not, and
        // otherwise the bean's equals decides.
        if (getRatings() != null ? !getRatings().equals(that.getRatings()) : that.getRatings() != null)
            return false;
        // Only null versus non-null is compared: maps {"a":"1"} and {"b":"2"} make two models
        // equal here, while one non-null map against null makes them unequal.
        if ((getScoreMap() == null) != (that.getScoreMap() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: listeners and the map add 1 or 0, and ratings adds its own hash. With
        // every listener null, ratings null and a non-null map, the result is 31^6·h + 1, where h
        // is the super hash, in wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getRatings() != null ? getRatings().hashCode() : 0);
        result = 31 * result + (getScoreMap() != null ? 1 : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CommentScoreModel.CommentScoreHolder dataBinding) {
        if (visibilityListener != null) {
            // The listener is told before the base class handles the change; the state callback
            // below uses the same order.
            visibilityListener.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            CommentScoreModel.CommentScoreHolder dataBinding) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    /**
     * onMutation runs before the base setter, so the library can reject a change to a model
     * already added.
     */
    public CommentScoreModel_ ratings(RsStoreInfo.RatingsBean ratingsBean) {
        onMutation();
        super.setRatings(ratingsBean);
        return this;
    }

    @Override
    public CommentScoreModel_ id(CharSequence key) {
        // Each id overload only narrows the return type, so chained calls keep CommentScoreModel_.
        super.id(key);
        return this;
    }

    @Override
    public CommentScoreModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentScoreModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentScoreModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public CommentScoreModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommentScoreModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommentScoreModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public CommentScoreModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommentScoreModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CommentScoreModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentScoreModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public CommentScoreModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        // Both fields are cleared through their base setters before super.reset restores the
        // library's own state, so a reused instance carries neither the old ratings nor the old
        // map.
        super.setRatings(null);
        super.setScoreMap(null);
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Prints the full map contents, even though equality looks only at whether the map is
        // null.
        return "CommentScoreModel_{" +
                "ratingsBean=" + getRatings() +
                ", scoreMap=" + getScoreMap() +
                "}" + super.toString();
    }

    /**
     * Stores the map through the base setter after onMutation. Since equality sees only null
     * versus non-null, replacing one non-null map with another leaves the model equal to its
     * earlier state.
     */
    public CommentScoreModel_ scoreMap(HashMap<String, String> scoreMap) {
        onMutation();
        super.setScoreMap(scoreMap);
        return this;
    }
}
