/*
 * Adds chainable setters for searchData and searchLabelListener, plus four optional Epoxy
 * listeners for bind, unbind and visibility events. Every setter calls onMutation first. addTo
 * records the hash for debug validation, and the bind hooks compare against it. equals and
 * hashCode use searchData and only whether each Epoxy listener is set, never the listener objects
 * themselves or searchLabelListener, so swapping callbacks alone never forces a rebind. reset
 * clears the four listeners before the base reset.
 */
package com.galrilix.search.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.search.SearchLabelsViewInfo;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of SearchLabelModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class SearchLabelModel_ extends SearchLabelModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Optional; null means no callback. It is hashed only as set or unset.
   */
  private OnModelBoundListener<SearchLabelModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SearchLabelModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SearchLabelModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SearchLabelModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SearchLabelModel_() {
    super();
  }

  /**
   * After the normal add, addWithDebugValidation records the current hash. The pre- and post-bind
   * checks compare against that value.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The bound listener runs before the post-bind check, so a listener that mutates hashed state
    // is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SearchLabelModel_ onBind(OnModelBoundListener<SearchLabelModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind runs first, then the unbound listener sees a holder that has already been
    // unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SearchLabelModel_ onUnbind(OnModelUnboundListener<SearchLabelModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // The listener is notified before the base handler, which is the reverse of the unbind order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SearchLabelModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchLabelModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    // The percentages and pixel sizes are passed through unchanged to the listener and then to the
    // base model.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SearchLabelModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchLabelModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * onMutation runs before the base setter so a change after adding is detected. Only searchData
   * is hashed.
   */
  public SearchLabelModel_ searchData(SearchLabelsViewInfo searchData) {
    onMutation();
    super.setSearchData(searchData);
    return this;
  }

  /**
   * Getters read without onMutation because reading is not a change.
   */
  public SearchLabelsViewInfo searchData() {
    return super.getSearchData();
  }

  /**
   * searchLabelListener is excluded from equals and hashCode, so a new listener instance neither
   * marks the model changed nor trips validation. It does appear in toString.
   */
  public SearchLabelModel_ searchLabelListener(SearchLabelListener searchLabelListener) {
    onMutation();
    super.setSearchLabelListener(searchLabelListener);
    return this;
  }

  public SearchLabelListener searchLabelListener() {
    return super.getSearchLabelListener();
  }

  @Override
  public SearchLabelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchLabelModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchLabelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchLabelModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchLabelModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchLabelModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchLabelModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchLabelModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchLabelModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchLabelModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchLabelModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchLabelModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchLabelModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchLabelModel_ that = (SearchLabelModel_) o;
    // Listeners are compared only by null-ness: two models with different bound listeners are
    // still equal, as long as both have one or neither has.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // A null-safe searchData comparison: two nulls are equal, and a null against a non-null is
    // not.
    if ((getSearchData() != null ? !getSearchData().equals(that.getSearchData()) : that.getSearchData() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 if set and 0 if not. With only a bound listener and null data, the
    // result is 31^5·h + 31^4 for base hash h; int overflow simply wraps.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getSearchData() != null ? getSearchData().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "SearchLabelModel_{" +
        "searchData=" + getSearchData() +
        ", searchLabelListener=" + getSearchLabelListener() +
        "}" + super.toString();
  }
}
