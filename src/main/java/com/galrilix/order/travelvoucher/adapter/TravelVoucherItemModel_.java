/*
 * Represents one voucher entry of the travel-voucher list. The row is bound to a TravelVoucherBean
 * and a TravelVoucherController.TravelVoucherListener set through voucher() and listener(). Each
 * setter passes through onMutation(), so a model can be configured only until it is added. After
 * addTo(), Epoxy checks that the hash is unchanged immediately before and after binding. It uses
 * equals to decide whether a rebuilt entry needs rebinding, with voucher and listener compared by
 * their own equals and lifecycle listeners by presence only.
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
import com.galrilix.model.TravelVoucherBean;
import com.mirevex.galrilix2.R;

public class TravelVoucherItemModel_ extends TravelVoucherItemModel implements GeneratedModel<TravelVoucherItemModel.Holder> {
  /**
   * Called with the model, holder and position once the base bind has filled the holder.
   */
  public OnModelBoundListener<TravelVoucherItemModel_, TravelVoucherItemModel.Holder> boundListener;

  public OnModelUnboundListener<TravelVoucherItemModel_, TravelVoucherItemModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<TravelVoucherItemModel_, TravelVoucherItemModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<TravelVoucherItemModel_, TravelVoucherItemModel.Holder> visibilityChangedListener;

  @Override
  public TravelVoucherItemModel.Holder createNewHolder(ViewParent parent) {
    // Holders are created empty and the parent view is not consulted.
    return new TravelVoucherItemModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    // Default row layout; layout(int) can replace it for this model only.
    return R.layout.adapter_travel_voucher_item;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TravelVoucherItemModel.Holder object,
      final int position) {
    // Guards against a voucher or listener being swapped after the model was handed to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TravelVoucherItemModel.Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checking after the bound listener means an edit made by the bind code or by that listener
    // fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The order matters: the base class adds the model, then debug validation records the state
    // that the pre-bind and post-bind checks verify.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TravelVoucherItemModel_)) return false;
    if (!super.equals(o)) return false;
    TravelVoucherItemModel_ that = (TravelVoucherItemModel_) o;
    // A set and an unset listener make models differ; two set listeners match regardless of which
    // objects they are.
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
    // Whether an edited or re-fetched voucher counts as a change depends entirely on
    // TravelVoucherBean's equals and hashCode; null equals only null.
    if (getVoucher() != null ? !getVoucher().equals(that.getVoucher()) : that.getVoucher() != null) {
      return false;
    }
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
    // A null voucher adds 0 here; the voucher's hash is multiplied by 31 once more when the
    // listener term is added on the next line.
    result = 31 * result + (getVoucher() != null ? getVoucher().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  public TravelVoucherItemModel_ voucher(TravelVoucherBean voucher) {
    // The mutation guard is consulted before the bean reference is stored.
    onMutation();
    super.setVoucher(voucher);
    return this;
  }

  public TravelVoucherItemModel_ listener(
      TravelVoucherController.TravelVoucherListener voucherListener) {
    // The listener is stored as given, with no null check.
    onMutation();
    super.setListener(voucherListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TravelVoucherItemModel.Holder object) {
    // Forwards every visibility measurement unchanged to the caller's listener before the base
    // class gets the same values.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TravelVoucherItemModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TravelVoucherItemModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // Both bound properties return to null, the same state as a model whose setters were never
    // called with a value.
    super.setVoucher(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    // Prints the bean through its own toString, followed by the listener and the base model's
    // string.
    return "TravelVoucherItemModel_{"
        + "voucherBean=" + getVoucher()
        + ", mVoucherListener=" + getListener()
        + "}" + super.toString();
  }

  @Override
  public void unbind(TravelVoucherItemModel.Holder object) {
    // The listener is told only after the base class has unbound the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public TravelVoucherItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TravelVoucherItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TravelVoucherItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TravelVoucherItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
