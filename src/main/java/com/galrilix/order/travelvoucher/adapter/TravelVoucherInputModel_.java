/*
 * Holds the state of the input row in the travel-voucher list. It carries two bound properties, an
 * add-enabled flag and a TravelVoucherController.TravelVoucherListener. Callers set them through
 * addEnabled() and listener(); each setter first passes the mutation guard, so values cannot
 * change once the model is added to a controller. Epoxy drives the rest in order: createNewHolder,
 * the pre-bind check, the base bind, the bound listener with the post-bind check, and finally
 * unbind. equals and hashCode cover both properties, plus whether each of the four lifecycle
 * listeners is present.
 */
package com.galrilix.order.travelvoucher.adapter;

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

public class TravelVoucherInputModel_ extends TravelVoucherInputModel implements GeneratedModel<TravelVoucherInputModel.Holder> {
  /**
   * Fires at the end of every bind, before the post-bind consistency check runs.
   */
  public OnModelBoundListener<TravelVoucherInputModel_, TravelVoucherInputModel.Holder> boundListener;

  public OnModelUnboundListener<TravelVoucherInputModel_, TravelVoucherInputModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<TravelVoucherInputModel_, TravelVoucherInputModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<TravelVoucherInputModel_, TravelVoucherInputModel.Holder> visibilityChangedListener;

  @Override
  public TravelVoucherInputModel.Holder createNewHolder(ViewParent parent) {
    // A new holder per call; the ViewParent argument is not used.
    return new TravelVoucherInputModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_travel_voucher_input;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TravelVoucherInputModel.Holder object,
      final int position) {
    // Compares the current hash with the one taken at addTo(), so flipping addEnabled or swapping
    // the listener in between makes binding fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TravelVoucherInputModel.Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Placed after the bound listener, so a property change made inside bind or inside that
    // listener is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(TravelVoucherInputModel.Holder object) {
    // The listener runs only after the base unbind has finished with the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registration with the controller comes first; the validation step after it records what the
    // later bind checks compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TravelVoucherInputModel_)) return false;
    if (!super.equals(o)) return false;
    TravelVoucherInputModel_ that = (TravelVoucherInputModel_) o;
    // Only the presence of each lifecycle listener matters here, never which instance is set.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Compared by value; true and false rows differ, and Epoxy rebinds a row whose model is no
    // longer equal.
    if (getAddEnabled() != that.getAddEnabled()) {
      return false;
    }
    // Compared with the listener's own equals; unless that type overrides it, a new listener
    // instance on each build makes the model unequal and causes a rebind.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // Worked example: only the listener term follows, so two models identical except for
    // addEnabled true versus false differ in hash by exactly 31.
    result = 31 * result + (getAddEnabled() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  public TravelVoucherInputModel_ addEnabled(boolean isAddEnable) {
    // The guard runs before the flag is stored, so a rejected call leaves the model unchanged.
    onMutation();
    super.setAddEnabled(isAddEnable);
    return this;
  }

  public TravelVoucherInputModel_ listener(
      TravelVoucherController.TravelVoucherListener voucherListener) {
    onMutation();
    super.setListener(voucherListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TravelVoucherInputModel.Holder object) {
    // The caller's visibility listener is notified before the base class reacts to the same
    // percentages and pixel sizes.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TravelVoucherInputModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TravelVoucherInputModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // Defaults after reset are a false flag and no listener; the four lifecycle listeners are
    // already cleared and the base defaults follow.
    super.setAddEnabled(false);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    // Lists both bound properties, then appends the base model's own string.
    return "TravelVoucherInputModel_{"
        + "mIsAddEnable=" + getAddEnabled()
        + ", mVoucherListener=" + getListener()
        + "}" + super.toString();
  }

  @Override
  public TravelVoucherInputModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TravelVoucherInputModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TravelVoucherInputModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TravelVoucherInputModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
