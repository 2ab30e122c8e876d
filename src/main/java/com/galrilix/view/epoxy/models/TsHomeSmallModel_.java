/*
 * Wraps TsHomeSmallModel so an EpoxyController can show one small item inflated from
 * adapter_small_today_special_item. It binds a HomeCategoryList.TodaySpecialListBean together with
 * a click listener. Both are set through with* setters that call onMutation first and are compared
 * in equals and hashCode, so replacing either with an unequal value marks the model as changed
 * when lists are diffed. State is recorded on addTo and rechecked before and after bind. Four
 * optional listener fields run from the bind, unbind and visibility callbacks, and reset clears
 * them along with the bean and click listener.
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

public class TsHomeSmallModel_ extends TsHomeSmallModel
    implements GeneratedModel<TsHomeSmallModel.Holder> {
  /**
   * Optional callback run after each bind; equality and hash depend only on whether it is set.
   */
  public OnModelBoundListener<TsHomeSmallModel_, TsHomeSmallModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TsHomeSmallModel_, TsHomeSmallModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<TsHomeSmallModel_, TsHomeSmallModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TsHomeSmallModel_, TsHomeSmallModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state captured here is what handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TsHomeSmallModel_)) return false;
    // Base class fields are compared first; a mismatch there returns false before any field of
    // this item is read.
    if (!super.equals(o)) return false;
    TsHomeSmallModel_ that = (TsHomeSmallModel_) o;
    // Only presence is compared for listeners, so swapping one listener object for another keeps
    // the models equal.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The bean is compared with its own equals; if that class keeps identity equality, a freshly
    // fetched bean with the same data still counts as a change.
    if (todaySpecialListBean != null ? !todaySpecialListBean.equals(that.todaySpecialListBean) : that.todaySpecialListBean != null) {
      return false;
    }
    // A new click listener instance that does not override equals, such as a lambda built on each
    // pass, makes the model unequal to its previous copy.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final TsHomeSmallModel.Holder object, int position) {
    // The bound listener runs before validation, so a listener that edits the model is reported.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners contribute 1 or 0 each; with all four set and a base hash of 0, the result after
    // these four steps is 31^3+31^2+31+1 = 30784.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The bean's own hashCode is used, so it must agree with its equals for diffing to behave.
    result = 31 * result + (todaySpecialListBean != null ? todaySpecialListBean.hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  public TsHomeSmallModel_ withOnTodaySpecialClickListener(
      TsHomeSmallModel.OnTodaySpecialClickListener onTodaySpecialClickListener) {
    // Stores the listener through the base setter after onMutation has had the chance to report a
    // late change.
    onMutation();
    super.setClickListener(onTodaySpecialClickListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, TsHomeSmallModel.Holder object) {
    // The external listener is notified before the base class sees the same visibility event.
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TsHomeSmallModel.Holder object) {
    // Same order as above: the external listener first, then the base class.
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    // The label says onTodaySpecialClickListener, but the value printed is whatever
    // getClickListener returns.
    return "TsHomeSmallModel_{" +
        "todaySpecialListBean=" + todaySpecialListBean +
        ", onTodaySpecialClickListener=" + getClickListener() +
        "}" + super.toString();
  }

  @Override
  public TsHomeSmallModel_ reset() {
    // Listeners, bean and click listener are all cleared before the base reset runs last.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    this.todaySpecialListBean = null;
    super.setClickListener(null);
    super.reset();
    return this;
  }

  public TsHomeSmallModel_ withTodaySpecialListBean(
      HomeCategoryList.TodaySpecialListBean todaySpecialListBean) {
    onMutation();
    // The bean reference is stored as given; null is accepted and compares equal only to another
    // null bean.
    this.todaySpecialListBean = todaySpecialListBean;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Layout used unless layout(int) sets another resource.
    return R.layout.adapter_small_today_special_item;
  }

  @Override
  public TsHomeSmallModel_ hide() {
    // This method and the id, layout, show and spanSizeOverride overloads below forward to the
    // base class and return this as TsHomeSmallModel_, so chaining keeps access to the with*
    // setters.
    super.hide();
    return this;
  }

  @Override
  public TsHomeSmallModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TsHomeSmallModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TsHomeSmallModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TsHomeSmallModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public TsHomeSmallModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TsHomeSmallModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TsHomeSmallModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TsHomeSmallModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TsHomeSmallModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TsHomeSmallModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TsHomeSmallModel.Holder createNewHolder(ViewParent parent) {
    // Creates an empty holder; the parent view is not consulted.
    return new TsHomeSmallModel.Holder();
  }

  @Override
  public void unbind(TsHomeSmallModel.Holder object) {
    // The base class unbinds first, then the optional listener is told.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TsHomeSmallModel.Holder object, final int position) {
    // Catches changes made after the model was added but before it was bound, with a message
    // distinct from the post-bind check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
