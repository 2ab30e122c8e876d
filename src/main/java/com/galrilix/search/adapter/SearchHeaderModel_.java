/*
 * Epoxy model for the search history header that adds listener hooks, mutation checks and value
 * equality on top of SearchHeaderModel. Setters call onMutation before changing cityName or the
 * cross-region listener, and handlePreBind and handlePostBind compare the model's state with its
 * state when added to a controller, so a later change is reported. Bind, unbind and visibility
 * callbacks go to optional listeners, and equals and hashCode let Epoxy's diffing tell when a
 * header must rebind. The fluent overrides only return this for chaining.
 */
package com.galrilix.search.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

public class SearchHeaderModel_ extends SearchHeaderModel
    implements GeneratedModel<SearchHeaderModel.SearchHeaderHolder> {
  /**
   * Each of the four listener fields is optional; a null field means that callback is skipped.
   */
  public OnModelBoundListener<SearchHeaderModel_, SearchHeaderModel.SearchHeaderHolder> boundListener;

  public OnModelUnboundListener<SearchHeaderModel_, SearchHeaderModel.SearchHeaderHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<SearchHeaderModel_, SearchHeaderModel.SearchHeaderHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<SearchHeaderModel_, SearchHeaderModel.SearchHeaderHolder> visibilityListener;

  @Override
  public void unbind(SearchHeaderModel.SearchHeaderHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets the later validateStateHasNotChangedSinceAdded checks compare against the state at
    // adding time.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchHeaderModel.SearchHeaderHolder createNewHolder(ViewParent parent) {
    return new SearchHeaderModel.SearchHeaderHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.search_history_header;
  }

  @Override
  public void handlePostBind(final SearchHeaderModel.SearchHeaderHolder object, int position) {
    if (boundListener != null) {
      // The listener runs before the check, so a listener that changes the model during binding
      // triggers the "changed during the bind call" failure.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      final SearchHeaderModel.SearchHeaderHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHeaderModel_ that = (SearchHeaderModel_) o;
    // Listeners are compared only by whether they are set, not by identity, so two headers with
    // different non-null listeners of the same kind are still equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // cityName and the cross-region listener are compared by equals, with two nulls counting as
    // equal.
    if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) {
      return false;
    }
    if (getCrossRegionListener() != null ? !getCrossRegionListener().equals(that.getCrossRegionListener()) : that.getCrossRegionListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, matching equals; e.g. with only boundListener
    // set and null cityName and listener, the result is 31^6 times the super hash plus 31^5,
    // wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
    result = 31 * result + (getCrossRegionListener() != null ? getCrossRegionListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchHeaderModel_{" +
        "cityName=" + cityName +
        ", listener=" + getCrossRegionListener() +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SearchHeaderModel.SearchHeaderHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchHeaderModel.SearchHeaderHolder holder) {
    if (visibilityStateListener != null) {
      // As in onVisibilityChanged, the listener is called first and the superclass handler after
      // it.
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SearchHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchHeaderModel_ reset() {
    // Clears every field this class manages, then the superclass state, returning the model to an
    // unconfigured header.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    cityName = null;
    super.setCrossRegionListener(null);
    super.reset();
    return this;
  }

  @Override
  public SearchHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchHeaderModel_ id(CharSequence key) {
      super.id(key);
    return this;
  }

  public SearchHeaderModel_ setCityName(String cityName) {
    // onMutation comes before the assignment so a model already added to a controller is caught
    // before its state changes.
    onMutation();
    this.cityName = cityName;
    return this;
  }

  public SearchHeaderModel_ setCrossRegionClickListener(
      SearchHeaderModel.OnCrossRegionClickListener listener) {
    onMutation();
    // Stored through the superclass setter; equals, hashCode and toString read it back with
    // getCrossRegionListener.
    super.setCrossRegionListener(listener);
    return this;
  }

  @Override
  public SearchHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchHeaderModel_ id(CharSequence key, long secondaryKey) {
      super.id(key, secondaryKey);
    return this;
  }

  @Override
  public SearchHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchHeaderModel_ id(Number... keys) {
      super.id(keys);
    return this;
  }

  @Override
  public SearchHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchHeaderModel_ id(long id) {
      super.id(id);
    return this;
  }

  @Override
  public SearchHeaderModel_ id(long id1, long id2) {
      super.id(id1, id2);
    return this;
  }
}
