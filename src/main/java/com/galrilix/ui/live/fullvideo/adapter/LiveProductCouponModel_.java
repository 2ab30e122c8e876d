/*
 * Describes one coupon row for an Epoxy list, inflated from adapter_live_product_coupon and backed
 * by a Pcode bean and a LiveProductCouponListener. Fluent setters call onMutation before writing,
 * so changes made after the model joins a controller are reported. The pre-bind and post-bind
 * hooks check that state still matches what was recorded at addTo, and forward bind, unbind and
 * visibility events to four optional callbacks. equals and hashCode cover the bean, the listener
 * and whether each callback is set, and Epoxy's diffing relies on them to decide when a row must
 * be rebound.
 */
package com.galrilix.ui.live.fullvideo.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.LiveHotProductsBean;
import com.mirevex.galrilix2.R;

public class LiveProductCouponModel_ extends LiveProductCouponModel
    implements GeneratedModel<LiveProductCouponModel.LiveProductCouponViewModel> {
  /**
   * The four callbacks are null until a caller assigns them, and only their presence, not their
   * identity, counts in equals and hashCode.
   */
  public OnModelBoundListener<LiveProductCouponModel_, LiveProductCouponModel.LiveProductCouponViewModel> boundListener;
  public OnModelUnboundListener<LiveProductCouponModel_, LiveProductCouponModel.LiveProductCouponViewModel> unboundListener;
  public OnModelVisibilityStateChangedListener<LiveProductCouponModel_, LiveProductCouponModel.LiveProductCouponViewModel> visibilityStateListener;
  public OnModelVisibilityChangedListener<LiveProductCouponModel_, LiveProductCouponModel.LiveProductCouponViewModel> visibilityListener;

  public LiveProductCouponModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the state recorded for debug validation is the one the later
    // validateStateHasNotChangedSinceAdded checks compare against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  @Override
  public boolean equals(Object o) {
    if (o == this) { return true; }
    if (!(o instanceof LiveProductCouponModel_)) { return false; }
    if (!super.equals(o)) { return false; }
    LiveProductCouponModel_ that = (LiveProductCouponModel_) o;
    // Because only presence is compared, replacing one non-null listener with another does not by
    // itself make the models unequal or force a rebind.
    if ((boundListener == null) != (that.boundListener == null)) { return false; }
    if ((unboundListener == null) != (that.unboundListener == null)) { return false; }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
    if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
    // Null-safe comparison that relies on Pcode's own equals; if Pcode does not override it, this
    // is an identity check.
    if (getPcode() != null ? !getPcode().equals(that.getPcode()) : that.getPcode() != null) { return false; }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) { return false; }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds fields with the usual 31 multiplier in the same order as equals; with only
    // boundListener set, the listener steps give (((h*31+1)*31+0)*31+0)*31+0 before the bean and
    // listener hashes.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getPcode() != null ? getPcode().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(LiveProductCouponViewModel object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound callback, so a callback that changes this model during bind is caught
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Stores the argument as the Pcode; onMutation must come first so a change made after adding is
   * flagged rather than silently diffed.
   */
  public LiveProductCouponModel_ couponBean(LiveHotProductsBean.Pcode couponBean) {
    onMutation();
    super.setPcode(couponBean);
    return this;
  }

  public LiveProductCouponModel_ listener(LiveProductCouponListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public String toString() {
    return "LiveProductCouponModel_{" +
        "mCouponBean=" + getPcode() +
        ", mListener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveProductCouponViewModel object) {
    if (visibilityListener != null) {
      visibilityListener
          .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The visibility callback is notified before the superclass handler runs.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LiveProductCouponViewModel object) {
    if (visibilityStateListener != null) {
      visibilityStateListener
          .onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LiveProductCouponModel_ reset() {
    // Returns the instance to its default state for reuse; the bean and listener are cleared
    // through the superclass setters, which skips onMutation.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setPcode(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(LiveProductCouponViewModel object) {
    // The unbound callback fires only after super.unbind has finished.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_live_product_coupon;
  }

  @Override
  public LiveProductCouponViewModel createNewHolder(ViewParent parent) {
    return new LiveProductCouponViewModel();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LiveProductCouponViewModel object, int position) {
    // Fails if any field changed between addTo and this bind, naming the position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * This and the id, layout, show and spanSizeOverride overrides below only delegate to the
   * superclass and return this, so chained calls keep the LiveProductCouponModel_ type.
   */
  @Override
  public LiveProductCouponModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LiveProductCouponModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveProductCouponModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveProductCouponModel_ id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public LiveProductCouponModel_ id(CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public LiveProductCouponModel_ id(CharSequence charSequence, CharSequence... charSequences) {
    super.id(charSequence, charSequences);
    return this;
  }

  @Override
  public LiveProductCouponModel_ id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public LiveProductCouponModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveProductCouponModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveProductCouponModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveProductCouponModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }
}
