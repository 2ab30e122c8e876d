/*
 * Holds the state of one header row in an Epoxy list; its only bound property is a text
 * description. It layers fluent setters, four optional lifecycle listeners and change checks over
 * TravelVoucherHeaderModel. A controller builds it with desc() and id(), and addTo() registers it.
 * Epoxy then creates a holder and wraps the base bind in handlePreBind and handlePostBind, and
 * later calls unbind and the visibility callbacks. equals and hashCode decide when two builds
 * count as the same row, and the hash also backs the checks that reject edits after adding.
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

public class TravelVoucherHeaderModel_ extends TravelVoucherHeaderModel implements GeneratedModel<TravelVoucherHeaderModel.Holder> {
  /**
   * Invoked from handlePostBind after each bind, with the model, holder and adapter position.
   */
  public OnModelBoundListener<TravelVoucherHeaderModel_, TravelVoucherHeaderModel.Holder> boundListener;

  public OnModelUnboundListener<TravelVoucherHeaderModel_, TravelVoucherHeaderModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<TravelVoucherHeaderModel_, TravelVoucherHeaderModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<TravelVoucherHeaderModel_, TravelVoucherHeaderModel.Holder> visibilityChangedListener;

  @Override
  public TravelVoucherHeaderModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored; each call returns a fresh, empty holder.
    return new TravelVoucherHeaderModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    // Used unless layout(int) sets a different resource on this model.
    return R.layout.adapter_travel_voucher_header;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TravelVoucherHeaderModel.Holder object,
      final int position) {
    // Fails when desc or a listener changed after addTo() but before binding, because the hash no
    // longer matches the one recorded on adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TravelVoucherHeaderModel.Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so an edit made by the base bind or by that listener is
    // reported as a change during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base registration runs first; the debug-validation step then ties the model to the
    // controller and supplies the baseline that the bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TravelVoucherHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    TravelVoucherHeaderModel_ that = (TravelVoucherHeaderModel_) o;
    // Listeners count only by whether they are set, so two models with different non-null bound
    // listeners still compare equal.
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
    // Null-safe comparison: null matches only null, and "" differs from null.
    if (getDesc() != null ? !getDesc().equals(that.getDesc()) : that.getDesc() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with the same desc, a model with boundListener set and one without differ in
    // hash by 31^4 = 923521, because four more multiply-by-31 steps follow this term.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getDesc() != null ? getDesc().hashCode() : 0);
    return result;
  }

  public TravelVoucherHeaderModel_ desc(String desc) {
    // onMutation() runs before the value is written, so the library's mutation guard can refuse
    // the change while desc still holds its old value.
    onMutation();
    super.setDesc(desc);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TravelVoucherHeaderModel.Holder object) {
    // The external listener sees the event first; the base model's own handling follows.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TravelVoucherHeaderModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TravelVoucherHeaderModel_ reset() {
    // Clears every listener and sets desc to "" rather than null, then lets the base class restore
    // its defaults, so a reset model does not equal one whose desc is null.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setDesc("");
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "TravelVoucherHeaderModel_{"
        + "mDesc=" + getDesc()
        + "}" + super.toString();
  }

  @Override
  public void unbind(TravelVoucherHeaderModel.Holder object) {
    // The base unbind runs first, so the listener receives a holder the base class has already
    // released.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public TravelVoucherHeaderModel_ hide() {
    // This and the overrides below only narrow the return type, so a chain such as id(...).hide()
    // can still continue with desc().
    super.hide();
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TravelVoucherHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
