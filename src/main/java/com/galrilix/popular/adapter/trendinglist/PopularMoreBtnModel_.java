/*
 * Describes the trailing item of a horizontal list for Epoxy. The item holds an event bean and a
 * callback and is shown through a PopularMoreBtnHolder built from
 * adapter_popular_horizontal_scroll_footer. Both setters call onMutation before writing. equals
 * and hashCode compare the two data fields by value but only whether each listener is present, and
 * that combined state is what the pre-bind and post-bind checks watch. Listener hooks wrap the
 * base lifecycle calls, and reset returns every field to null.
 */
package com.galrilix.popular.adapter.trendinglist;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.TrendingList;
import com.galrilix.popular.adapter.PopularCallBack;
import com.galrilix.popular.adapter.trendinglist.PopularMoreBtnModel.PopularMoreBtnHolder;
import com.mirevex.galrilix2.R;

/**
 * Builds on PopularMoreBtnModel, writing its eventsBean and callBack fields directly, and adds
 * four optional lifecycle listeners.
 */
public class PopularMoreBtnModel_ extends PopularMoreBtnModel
    implements GeneratedModel<PopularMoreBtnHolder> {
  /**
   * Each listener stays null unless assigned and is nulled by reset; the override that uses it
   * skips the call while it is null.
   */
  public OnModelBoundListener<PopularMoreBtnModel_, PopularMoreBtnHolder> boundListener;
  public OnModelUnboundListener<PopularMoreBtnModel_, PopularMoreBtnHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<PopularMoreBtnModel_, PopularMoreBtnHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<PopularMoreBtnModel_, PopularMoreBtnHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs before addWithDebugValidation, so the base class handles the controller
    // before Epoxy's validation path.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PopularMoreBtnModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularMoreBtnModel_ that = (PopularMoreBtnModel_) o;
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
    // A null field equals only a null field; otherwise the field's own equals is used.
    if (eventsBean != null ? !eventsBean.equals(that.eventsBean) : that.eventsBean != null) {
      return false;
    }
    if (callBack != null ? !callBack.equals(that.callBack) : that.callBack != null) {
      return false;
    }
    return true;
  }

  public PopularMoreBtnModel_ setCallBack(PopularCallBack callBack) {
    // onMutation runs before the field changes so Epoxy can check whether the model may still be
    // edited; the setter returns this so calls can be chained.
    onMutation();
    this.callBack = callBack;
    return this;
  }

  public PopularMoreBtnModel_ setEventsBean(TrendingList.EventsBean eventsBean) {
    onMutation();
    this.eventsBean = eventsBean;
    return this;
  }

  @Override
  public int hashCode() {
    // The same fields as equals are mixed in with factor 31. With base hash s and nothing set, the
    // result is 31^6·s. Adding a non-null callBack with hash h raises it by h, since callBack is
    // folded in last.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    _result = 31 * _result + (eventsBean != null ? eventsBean.hashCode() : 0);
    _result = 31 * _result + (callBack != null ? callBack.hashCode() : 0);
    return _result;
  }

  @Override
  public void handlePostBind(PopularMoreBtnHolder object, int position) {
    // Notifies the bound listener first, then verifies that nothing the hash covers changed during
    // the bind, including changes the listener itself made.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PopularMoreBtnHolder object) {
    // The listener gets the visibility figures before the base handler sees them.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PopularMoreBtnHolder object) {
    // The state listener runs before the base class handles the same state value.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    // Only the two data fields are printed; listener slots are omitted, and the base description
    // follows.
    return "PopularMoreBtnModel_{"
        + "eventsBean=" + eventsBean
        + ", callBack=" + callBack
        + "}" + super.toString();
  }

  @Override
  public PopularMoreBtnModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    this.eventsBean = null;
    this.callBack = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(PopularMoreBtnHolder object) {
    // The unbound listener is notified after the base unbind has run.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public PopularMoreBtnHolder createNewHolder(ViewParent parent) {
    return new PopularMoreBtnHolder();
  }

  @Override
  public int getDefaultLayout() {
    // Layout used as the default when none is set through layout(int).
    return R.layout.adapter_popular_horizontal_scroll_footer;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, PopularMoreBtnHolder object,
      final int position) {
    // The pre-bind step only runs the state check; no view work happens here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PopularMoreBtnModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularMoreBtnModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ id(Number... _epoxyIds) {
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularMoreBtnModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PopularMoreBtnModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
