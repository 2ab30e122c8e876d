/*
 * Describes one Epoxy list item that shows a single HomeCategoryList.TodaySpecialListBean using
 * the adapter_ts_large_item layout, with a click listener kept in the parent TsRsLargeModel. Each
 * setter calls onMutation before writing, and addTo records the model so that handlePreBind and
 * handlePostBind can check its state has not changed since it was added. equals and hashCode
 * decide whether Epoxy's diff treats two builds of the row as the same. The bean and the click
 * listener count by value, while the four lifecycle listeners count only by whether they are set.
 * Bind, unbind and visibility callbacks are passed on to whichever optional listeners are set.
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

public class TsRsLargeModel_ extends TsRsLargeModel
    implements GeneratedModel<TsRsLargeModel.Holder> {

  // Only their presence takes part in equals and hashCode.
  public OnModelBoundListener<TsRsLargeModel_, TsRsLargeModel.Holder> boundListener;
  public OnModelUnboundListener<TsRsLargeModel_, TsRsLargeModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<TsRsLargeModel_, TsRsLargeModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<TsRsLargeModel_, TsRsLargeModel.Holder> visibilityChangedListener;

  /**
   * onMutation runs before the write, so setting a bean on a model that is already in a controller
   * is reported rather than quietly changing a bound row.
   */
  public TsRsLargeModel_ setTodaySpecialListBean(HomeCategoryList.TodaySpecialListBean todaySpecialListBean) {
    onMutation();
    this.todaySpecialListBean = todaySpecialListBean;
    return this;
  }

    @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent adds the model first, and this call then records its state. Both validate calls
    // below compare against that recorded state, so a change made after this point is detected at
    // bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TsRsLargeModel_)) {
      return false;
    }
    // Fields held by the parent chain are checked first, so this class's own fields are only
    // compared when those already match.
    if (!super.equals(o)) {
      return false;
    }
    TsRsLargeModel_ that = (TsRsLargeModel_) o;
    // Two models with different bound-listener instances are still equal when both are set, so
    // swapping only a listener does not make the diff rebind the row.
    if ((boundListener == null) != (that.boundListener  == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener  == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener  == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener  == null)) {
      return false;
    }
    // The bean is compared with its own equals, and two null beans count as equal.
    if (todaySpecialListBean != null ? !todaySpecialListBean.equals(that.todaySpecialListBean) : that.todaySpecialListBean != null) {
      return false;
    }
    // If the listener type does not override equals, identity is used, so a new listener instance
    // on every build makes the models differ and the row rebinds.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, if super.hashCode() is 0 and only boundListener is set, result becomes 1, then
    // 31, 961 and 29791 after the three absent listeners. This matches equals, which also looks
    // only at presence.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (todaySpecialListBean != null ? todaySpecialListBean.hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(TsRsLargeModel.Holder holder) {
    // The parent unbinds the holder first, and the listener then sees it in its unbound state.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(final TsRsLargeModel.Holder holder, int position) {
    // The listener runs before the check, so if it changes the model during binding, the validate
    // call that follows reports it.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "TsRsLargeModel_{" +
        "todaySpecialListBean=" + todaySpecialListBean +
        ", onTodaySpecialClickListener=" + getClickListener() +
        "}" + super.toString();
  }

  public TsRsLargeModel_ setOnTodaySpecialClickListener(TsHomeSmallModel.OnTodaySpecialClickListener onTodaySpecialClickListener) {
    onMutation();
    super.setClickListener(onTodaySpecialClickListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TsRsLargeModel.Holder object) {
    // The optional listener is called before the parent's own handling, using the same four
    // measurements.
    if (this.visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TsRsLargeModel.Holder object) {
    if (this.visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TsRsLargeModel_ reset() {
    // Every field this class adds goes back to null before the parent's reset runs, so a reused
    // model carries no listener or bean from earlier.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    todaySpecialListBean = null;
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public TsRsLargeModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TsRsLargeModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each call returns a new, empty holder.
    return new TsRsLargeModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_ts_large_item;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TsRsLargeModel.Holder object, int position) {
    // This catches changes made between addTo and binding, using the state that
    // addWithDebugValidation recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

    @Override
    public TsRsLargeModel_ hide() {
        // Here and in the overrides below, the call is passed on unchanged and the return type is
        // narrowed to this class, so calls can still be chained with the setters above.
        super.hide();
        return this;
    }

    @Override
    public TsRsLargeModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TsRsLargeModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TsRsLargeModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public TsRsLargeModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TsRsLargeModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TsRsLargeModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TsRsLargeModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TsRsLargeModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public TsRsLargeModel_ layout(int layoutRes) {
        // A layout set here replaces the one returned by getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }
}
