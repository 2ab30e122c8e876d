/*
 * Makes the ranking category row model usable by an Epoxy controller. It adds four optional
 * lifecycle listeners, fluent setters that return the same instance, and value equality over the
 * bound data. Each setter calls onMutation before it writes. addTo registers the model with the
 * controller, and handlePreBind and handlePostBind later check that the state covered by hashCode
 * still matches what was recorded then. equals and hashCode must therefore cover every field that
 * changes the bound view, because Epoxy's diffing uses them to decide whether a row is rebound.
 */
package com.galrilix.view.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.HomeCategoryList;
import com.mirevex.galrilix2.R;

public class RankingCategoryModel_ extends RankingCategoryModel
        implements GeneratedModel<RankingCategoryModel.Holder> {
    /**
     * The four lifecycle listeners are public and optional. equals and hashCode look only at
     * whether each one is null, so swapping one non-null listener for another never makes two
     * models unequal.
     */
    public OnModelBoundListener<RankingCategoryModel_, RankingCategoryModel.Holder> boundListener;
    public OnModelUnboundListener<RankingCategoryModel_, RankingCategoryModel.Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<RankingCategoryModel_, RankingCategoryModel.Holder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<RankingCategoryModel_, RankingCategoryModel.Holder> visibilityChangedListener;

    @Override
    public void unbind(RankingCategoryModel.Holder holder) {
        // The base unbind runs before the unbound listener, so the listener receives the holder
        // after the parent class has finished with it.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added first, and then Epoxy's debug validation records its state.
        // handlePreBind and handlePostBind compare against that recorded state later.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof RankingCategoryModel_))
            return false;
        // The parent class's equality is checked before any field here, so both levels must agree
        // for two models to be equal.
        if (!super.equals(o))
            return false;
        RankingCategoryModel_ that = (RankingCategoryModel_) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (rankingListBean != null ? !rankingListBean.equals(that.rankingListBean) : that.rankingListBean != null)
            return false;
        // Unlike the lifecycle listeners, the click listener is compared with equals. A new
        // listener instance that uses identity equality makes an otherwise identical model
        // unequal, and the row is rebound.
        if ((onRankingClickListener != null) ? !onRankingClickListener.equals(that.onRankingClickListener) : (that.onRankingClickListener != null))
            return false;
        if (getPaddingLeft() != that.getPaddingLeft())
            return false;
        if (getPaddingRight() != that.getPaddingRight())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds each field in with a multiplier of 31, and int overflow wraps silently.
        // For example, with parent hash h, all listeners, the bean and the click listener null,
        // paddingLeft 8 and paddingRight 0, the result is h*31^8 + 8*31 = h*31^8 + 248.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (rankingListBean != null ? rankingListBean.hashCode() : 0);
        result = 31 * result + (onRankingClickListener != null ? onRankingClickListener.hashCode() : 0);
        result = 31 * result + getPaddingLeft();
        result = 31 * result + getPaddingRight();
        return result;
    }

    @Override
    public void handlePostBind(RankingCategoryModel.Holder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // This check runs after the bound listener, so a change the listener makes to the model
        // during the bind is also caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public RankingCategoryModel_ setOnRankingClickListener(final OnRankingClickListener onRankingClickListener) {
        // onMutation runs before the assignment so that Epoxy can flag a change to a model that is
        // already added to a controller.
        onMutation();
        this.onRankingClickListener = onRankingClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, RankingCategoryModel.Holder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        // The visibility listener sees the new values before the parent class's own handling runs.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RankingCategoryModel.Holder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * The padding goes through the parent class's setter, after onMutation, and returns this for
     * chaining.
     */
    public RankingCategoryModel_ withPaddingLeft(int paddingLeft) {
        onMutation();
        super.setPaddingLeft(paddingLeft);
        return this;
    }

    public RankingCategoryModel_ withPaddingRight(int paddingRight) {
        onMutation();
        super.setPaddingRight(paddingRight);
        return this;
    }

    @Override
    public String toString() {
        return "RankingCategoryModel_{" +
                "rankingListBean=" + rankingListBean +
                ", onRankingClickListener=" + onRankingClickListener +
                ", paddingLeft=" + getPaddingLeft() +
                ", paddingRight=" + getPaddingRight() +
                "}" + super.toString();
    }

    public RankingCategoryModel_ setRankingListBean(final HomeCategoryList.RankingListBean rankingListBean) {
        onMutation();
        this.rankingListBean = rankingListBean;
        return this;
    }

    @Override
    public RankingCategoryModel_ reset() {
        // reset clears the fields and calls the parent setters directly, which skips onMutation.
        // The base reset runs last, after every field here is null or zero.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        rankingListBean = null;
        onRankingClickListener = null;
        super.setPaddingLeft(0);
        super.setPaddingRight(0);
        super.reset();
        return this;
    }

    @Override
    public RankingCategoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RankingCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Epoxy uses this layout resource unless layout(int) sets another one.
        return R.layout.home_ranking_category_item;
    }

    @Override
    public RankingCategoryModel.Holder createNewHolder(ViewParent parent) {
        // The holder is created empty and the parent view is not used here.
        return new RankingCategoryModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RankingCategoryModel.Holder object, int position) {
        // The pre-bind check compares the current state against the state recorded in addTo,
        // before any view is bound.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public RankingCategoryModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload delegates to the parent class and returns this typed as
     * RankingCategoryModel_, so calls chain without casts.
     */
    @Override
    public RankingCategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RankingCategoryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RankingCategoryModel_ id(CharSequence s) {
        super.id(s);
        return this;
    }

    @Override
    public RankingCategoryModel_ id(CharSequence s, long l) {
        super.id(s, l);
        return this;
    }

    @Override
    public RankingCategoryModel_ id(CharSequence s, CharSequence... sequences) {
        super.id(s, sequences);
        return this;
    }

    @Override
    public RankingCategoryModel_ id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public RankingCategoryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public RankingCategoryModel_ show() {
        super.show();
        return this;
    }
}
