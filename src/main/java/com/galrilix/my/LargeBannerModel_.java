/*
 * Extends LargeBannerModel as an Epoxy model for the large banner layout. It adds chainable
 * setters for the banner list and the banner click listener, plus optional bound, unbound and
 * visibility listeners. Setters call onMutation so Epoxy can detect changes made after the model
 * was added to a controller, and the pre- and post-bind hooks check that no such change happened.
 * equals and hashCode, which Epoxy uses to tell whether a model changed between builds, compare
 * banners and bannerListener by value but the four listener fields only by whether they are set.
 * The id, show, hide, layout and spanSizeOverride overrides only return this type so calls can be
 * chained.
 */
package com.galrilix.my;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.Banner;
import com.mirevex.galrilix2.R;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class LargeBannerModel_ extends LargeBannerModel implements GeneratedModel<LargeBannerModel.LargeBannerHolder> {
  /**
   * Called after each bind with the model, holder and position; null means no callback.
   */
  public OnModelBoundListener<LargeBannerModel_, LargeBannerModel.LargeBannerHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called after the superclass has unbound the holder.
   */
  public OnModelUnboundListener<LargeBannerModel_, LargeBannerModel.LargeBannerHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called before the superclass handles a visibility state change.
   */
  public OnModelVisibilityStateChangedListener<LargeBannerModel_, LargeBannerModel.LargeBannerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called before the superclass handles a change in visible size.
   */
  public OnModelVisibilityChangedListener<LargeBannerModel_, LargeBannerModel.LargeBannerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model first, then lets Epoxy record its state for the debug checks that detect later
   * changes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * onMutation runs before the assignment, so a change to a model already added is checked before
   * it takes effect.
   */
  public LargeBannerModel_ bannerListener(OnBannerListener bannerListener) {
    onMutation();
    this.bannerListener = bannerListener;
    return this;
  }

  /**
   * Stores the list by reference; later edits to its contents do not go through onMutation.
   */
  public LargeBannerModel_ banners(ArrayList<Banner> banners) {
    onMutation();
    this.banners = banners;
    return this;
  }

  /**
   * Equality needs the superclass fields to match too. Two models with different but non-null
   * listener objects still compare equal, so replacing a listener alone is not seen as a change.
   * banners uses ArrayList.equals, so the same banners in the same order match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LargeBannerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LargeBannerModel_ that = (LargeBannerModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
      return false;
    }
    if (bannerListener != null ? !bannerListener.equals(that.bannerListener) : that.bannerListener != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener adds only 1 or 0, so models that are equal hash alike. Example:
   * starting from the superclass hash h with every field null, each of the six steps multiplies by
   * 31 and adds 0, giving h·31^6 with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (banners != null ? banners.hashCode() : 0);
    result = 31 * result + (bannerListener != null ? bannerListener.hashCode() : 0);
    return result;
  }

  /**
   * Shows only banners and bannerListener, followed by the superclass text.
   */
  @Override
  public String toString() {
    return "LargeBannerModel_{" +
        "banners=" + banners +
        ", bannerListener=" + bannerListener +
        "}" + super.toString();
  }

  /**
   * The state check runs after the bound listener, so it also covers changes made during that
   * callback.
   */
  @Override
  public void handlePostBind(final LargeBannerModel.LargeBannerHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before binding, checks that nothing changed between being added and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LargeBannerModel.LargeBannerHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The superclass unbinds first, so the listener receives an already unbound holder.
   */
  @Override
  public void unbind(LargeBannerModel.LargeBannerHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * The parent is not used; every call returns a new, empty holder.
   */
  @Override
  public LargeBannerModel.LargeBannerHolder createNewHolder(ViewParent parent) {
    return new LargeBannerModel.LargeBannerHolder();
  }

  /**
   * Layout used unless layout() sets another one.
   */
  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_large_banner;
  }

  /**
   * The listener is told before the superclass handles the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LargeBannerModel.LargeBannerHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LargeBannerModel.LargeBannerHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Clears both data fields and all four listeners before the superclass reset, then returns this
   * for chaining.
   */
  @Override
  public LargeBannerModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.banners = null;
    this.bannerListener = null;
    super.reset();
    return this;
  }

  @Override
  public LargeBannerModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LargeBannerModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LargeBannerModel_ id(Number... _epoxyIDArray) {
    super.id(_epoxyIDArray);
    return this;
  }

  @Override
  public LargeBannerModel_ id(CharSequence key, CharSequence... _keys) {
    super.id(key, _keys);
    return this;
  }

  @Override
  public LargeBannerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LargeBannerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LargeBannerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LargeBannerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LargeBannerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LargeBannerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LargeBannerModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
