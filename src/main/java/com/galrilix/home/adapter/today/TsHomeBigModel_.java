/*
 * Wraps TsHomeBigModel for an EpoxyController, writing its three attributes straight into
 * inherited fields instead of going through accessors. Every setter calls onMutation first and
 * returns this. addTo and the pre-bind and post-bind checks guard against changes made after the
 * model is added. reset returns the hooks and all three attributes to null or false. equals and
 * hashCode compare the bean and the click listener with their own equals and hashCode and compare
 * the flag directly, but the four hooks count only by presence.
 */
package com.galrilix.home.adapter.today;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.HomeCategoryList;
import com.galrilix.view.epoxy.models.TsHomeSmallModel;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of TsHomeBigModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class TsHomeBigModel_ extends TsHomeBigModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Fired after each bind once set by onBind; null means none, and reset returns it to null.
   */
  private OnModelBoundListener<TsHomeBigModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TsHomeBigModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TsHomeBigModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TsHomeBigModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public TsHomeBigModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds first, then records the model so the two bind-time checks compare against its state
    // when added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // A setter called between addTo and binding is reported here with the message below.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The hook runs before the check, so a hook that changes the model is reported as a change
    // during binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TsHomeBigModel_ onBind(OnModelBoundListener<TsHomeBigModel_, ViewBindingHolder> listener) {
    // onMutation comes before the assignment in every setter here. The hook affects equals and
    // hashCode only when it switches between null and non-null.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The superclass unbinds first, then the hook runs.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public TsHomeBigModel_ onUnbind(OnModelUnboundListener<TsHomeBigModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // The hook runs first, then the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public TsHomeBigModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TsHomeBigModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public TsHomeBigModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TsHomeBigModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Writes the inherited field directly. The bean's own equals decides whether a new bean counts
   * as a change, so a fresh but equal bean keeps the model equal.
   */
  public TsHomeBigModel_ todaySpecialListBeans(HomeCategoryList.TodaySpecialListBean todaySpecialListBeans) {
    onMutation();
    this.todaySpecialListBeans = todaySpecialListBeans;
    return this;
  }

  public HomeCategoryList.TodaySpecialListBean todaySpecialListBeans() {
    return this.todaySpecialListBeans;
  }

  /**
   * Unlike the hooks, this listener is compared with its own equals, so a new listener instance
   * makes the model differ unless its type defines equality another way.
   */
  public TsHomeBigModel_ onTodaySpecialClickListener(TsHomeSmallModel.OnTodaySpecialClickListener onTodaySpecialClickListener) {
    onMutation();
    this.onTodaySpecialClickListener = onTodaySpecialClickListener;
    return this;
  }

  public TsHomeSmallModel.OnTodaySpecialClickListener onTodaySpecialClickListener() {
    return this.onTodaySpecialClickListener;
  }

  /**
   * The flag is compared directly in equals and adds 1 or 0 to hashCode.
   */
  public TsHomeBigModel_ isFirstCell(boolean isFirstCell) {
    onMutation();
    this.isFirstCell = isFirstCell;
    return this;
  }

  public boolean isFirstCell() {
    return this.isFirstCell;
  }

  @Override
  public TsHomeBigModel_ id(long id) {
    // These overrides only narrow the return type for chaining and call no onMutation of their
    // own.
    super.id(id);
    return this;
  }

  @Override
  public TsHomeBigModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TsHomeBigModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TsHomeBigModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TsHomeBigModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TsHomeBigModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TsHomeBigModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TsHomeBigModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TsHomeBigModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TsHomeBigModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TsHomeBigModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TsHomeBigModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The attributes go back to null and false so that a reused model starts empty. The superclass
    // reset runs last.
    this.todaySpecialListBeans = null;
    this.onTodaySpecialClickListener = null;
    this.isFirstCell = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TsHomeBigModel_)) {
      return false;
    }
    // Base state is compared first; this class's fields are checked only after it matches.
    if (!super.equals(o)) {
      return false;
    }
    TsHomeBigModel_ that = (TsHomeBigModel_) o;
    // Only presence counts: differing non-null hooks still pass.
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
    // Null-safe comparison: two null beans match, and a null bean never matches a set one.
    if ((this.todaySpecialListBeans != null ? !this.todaySpecialListBeans.equals(that.todaySpecialListBeans) : that.todaySpecialListBeans != null)) {
      return false;
    }
    if ((this.onTodaySpecialClickListener != null ? !this.onTodaySpecialClickListener.equals(that.onTodaySpecialClickListener) : that.onTodaySpecialClickListener != null)) {
      return false;
    }
    if ((this.isFirstCell != that.isFirstCell)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each of the seven parts is folded in as 31 times the running value plus the part, with int
    // overflow wrapping around. With every hook, the bean and the listener null and the flag true,
    // the result is h·31^7 + 1 in int arithmetic, where h is the super hash.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (this.todaySpecialListBeans != null ? this.todaySpecialListBeans.hashCode() : 0);
    _result = 31 * _result + (this.onTodaySpecialClickListener != null ? this.onTodaySpecialClickListener.hashCode() : 0);
    _result = 31 * _result + (this.isFirstCell ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the attributes first, then appends the superclass string after the closing brace.
    return "TsHomeBigModel_{" +
        "todaySpecialListBeans=" + this.todaySpecialListBeans +
        ", onTodaySpecialClickListener=" + this.onTodaySpecialClickListener +
        ", isFirstCell=" + this.isFirstCell +
        "}" + super.toString();
  }
}
