/*
 * Provides the Epoxy model for a loading footer on top of PopularLoadingFooterModel. It adds no
 * data of its own, only four optional lifecycle listeners. After addTo attaches the model to a
 * controller, Epoxy calls handlePreBind, bind, handlePostBind, the visibility callbacks and
 * unbind, and each one also calls any listener that is set. Because equality beyond the base class
 * depends only on which listeners are present, two footers with the same base state always diff as
 * the same item.
 */
package com.galrilix.popular.adapter.trendingrating;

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

public class PopularLoadingFooterModel_ extends PopularLoadingFooterModel
    implements GeneratedModel<PopularLoadingFooterModel.LoadingHolder> {
  /**
   * These public fields are set directly without onMutation. equals and hashCode only check
   * whether each one is null.
   */
  public OnModelBoundListener<PopularLoadingFooterModel_, PopularLoadingFooterModel.LoadingHolder> onBoundListener;
  public OnModelUnboundListener<PopularLoadingFooterModel_, PopularLoadingFooterModel.LoadingHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<PopularLoadingFooterModel_, PopularLoadingFooterModel.LoadingHolder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<PopularLoadingFooterModel_, PopularLoadingFooterModel.LoadingHolder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add comes first, so the model is attached before addWithDebugValidation gives the
    // later validate calls their reference point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PopularLoadingFooterModel_)) return false;
    // The base comparison, including id and layout, decides first. After that only listener
    // presence can tell two footers apart.
    if (!super.equals(o)) return false;
    PopularLoadingFooterModel_ that = (PopularLoadingFooterModel_) o;
    // A footer with a bound listener never equals one without, but any two non-null listeners
    // compare the same.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, after multiplying by 31. For example, with a base
    // hash of 0 and only onBoundListener set, the steps give 1, 31, 961 and 29791.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePostBind(final LoadingHolder object, int position) {
    if (onBoundListener != null) {
      // The listener is called before the check, so a model change made inside it is caught.
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoadingHolder object) {
    // The base unbind finishes before the listener is notified.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingHolder object,
      final int position) {
    // This runs before bind, so a change made between addTo and binding is reported before any
    // view is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingHolder object) {
    // The listener sees the new visibility state before the base model's own handling runs.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalHeightVisible, int totalWidthVisible, LoadingHolder object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public PopularLoadingFooterModel_ reset() {
    // Only the listener fields are cleared here. Everything else is reset by the base class.
    onBoundListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // This and the following overrides only narrow the return type so that chained calls keep this
    // class's type.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This is the default view resource, and layout(int) can replace it.
    return R.layout.loadingview;
  }

  @Override
  public PopularLoadingFooterModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadingHolder createNewHolder(ViewParent parent) {
    // The parent is not used.
    return new LoadingHolder();
  }

  @Override
  public PopularLoadingFooterModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularLoadingFooterModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public String toString() {
    // With no fields of its own, the braces stay empty and the base description follows them.
    return "PopularLoadingFooterModel_{" +
        "}" + super.toString();
  }
}
