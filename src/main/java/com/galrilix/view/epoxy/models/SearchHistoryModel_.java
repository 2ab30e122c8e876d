/*
 * Makes the search history row model usable by an Epoxy controller. It adds four optional
 * lifecycle listeners, fluent setters and equality over the keywords bean and the click listener.
 * Setters call onMutation before they write. addTo then registers the model, and handlePreBind and
 * handlePostBind check that the hashed state has not changed since that point. Because Epoxy's
 * diffing relies on equals and hashCode, any field that changes the row's view has to appear in
 * both.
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
import com.galrilix.model.SearchAutoComplete;
import com.mirevex.galrilix2.R;

public class SearchHistoryModel_ extends SearchHistoryModel
        implements GeneratedModel<SearchHistoryModel.Holder> {
    /**
     * Only whether each of these listeners is null counts toward equals and hashCode. Replacing
     * one non-null listener with another is not seen as a change.
     */
    public OnModelBoundListener<SearchHistoryModel_, SearchHistoryModel.Holder> boundListener;
    public OnModelUnboundListener<SearchHistoryModel_, SearchHistoryModel.Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<SearchHistoryModel_, SearchHistoryModel.Holder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<SearchHistoryModel_, SearchHistoryModel.Holder> visibilityChangedListener;

    @Override
    public void unbind(SearchHistoryModel.Holder holder) {
        // The unbound listener fires after the parent class's unbind has run on the same holder.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adding comes first, and then the debug validation records the model's state for the
        // later bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SearchHistoryModel_))
            return false;
        // The parent class's equality must hold before the fields here are compared.
        if (!super.equals(o))
            return false;
        SearchHistoryModel_ that = (SearchHistoryModel_) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (keywordsBean != null ? !keywordsBean.equals(that.keywordsBean) : that.keywordsBean != null)
            return false;
        // The click listener is read through its getter and compared with equals, so a fresh
        // listener instance with identity equality makes the models differ.
        if ((getOnClickListener() != null) ? !getOnClickListener().equals(that.getOnClickListener()) : (that.getOnClickListener() != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, with parent hash h, all four listeners null and a bean hash of 5 with no
        // click listener, the result is (h*31^5 + 5)*31 = h*31^6 + 155. Int overflow wraps
        // silently.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (keywordsBean != null ? keywordsBean.hashCode() : 0);
        result = 31 * result + (getOnClickListener() != null ? getOnClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(SearchHistoryModel.Holder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Because validation follows the bound listener, edits the listener makes during the bind
        // are caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public SearchHistoryModel_ setKeywordsBean(SearchAutoComplete.KeywordsBean keywordsBean) {
        // onMutation comes before the write so that a change to a model already added to a
        // controller can be detected.
        onMutation();
        this.keywordsBean = keywordsBean;
        return this;
    }

    public SearchHistoryModel_ onClickListener(SearchHistoryModel.OnClickListener onClickListener) {
        onMutation();
        // The listener is stored through the parent class's setter. This method keeps the fluent
        // return type so calls can chain.
        super.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, SearchHistoryModel.Holder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        // The registered visibility listener is called before the parent class handles the same
        // values.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchHistoryModel.Holder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "SearchHistoryModel_{" +
                "keywordsBean=" + keywordsBean +
                ", onClickListener=" + getOnClickListener() +
                "}" + super.toString();
    }

    @Override
    public SearchHistoryModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        keywordsBean = null;
        super.setOnClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public SearchHistoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchHistoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Epoxy uses this layout resource unless layout(int) replaces it.
        return R.layout.search_history_item;
    }

    @Override
    public SearchHistoryModel.Holder createNewHolder(ViewParent parent) {
        // A new, empty holder is returned, and the parent view is ignored.
        return new SearchHistoryModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchHistoryModel.Holder object, int position) {
        // Before binding, the current state must match the state recorded when the model was
        // added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SearchHistoryModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * The id overloads forward to the parent class and return this, keeping the
     * SearchHistoryModel_ type for chaining.
     */
    @Override
    public SearchHistoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(CharSequence s) {
        super.id(s);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(CharSequence s, long l) {
        super.id(s, l);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(CharSequence s, CharSequence... sequences) {
        super.id(s, sequences);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public SearchHistoryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SearchHistoryModel_ show() {
        super.show();
        return this;
    }
}
