/*
 * Describes one Epoxy list row whose only content is an int resource id, stored through
 * setCenterMsgRes and shown with the adapter_verify_center_msg layout in a
 * VerifyNoRegisterViewHolder. Callers chain centerMsgRes and the id or show overrides, then call
 * addTo. From then on, equals and hashCode drive Epoxy's diffing and the change checks around each
 * bind; they are built from that id and from which listener fields are non-null. reset clears the
 * listeners and sets the id back to 0 so the instance can be reused.
 */
package com.galrilix.my.arpu.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

public class  VerifyCenterMsgModel_ extends VerifyCenterMsgModel
    implements GeneratedModel<VerifyCenterMsgModel.VerifyNoRegisterViewHolder>
{
  /**
   * Public and assigned directly, with null meaning no callback. Each of these four is called from
   * one lifecycle method below: bind, unbind, visibility state or visibility change.
   */
  public OnModelBoundListener<VerifyCenterMsgModel_, VerifyCenterMsgModel.VerifyNoRegisterViewHolder> onBoundListener_Epoxy_GeneratedModel;
  public OnModelUnboundListener<VerifyCenterMsgModel_, VerifyCenterMsgModel.VerifyNoRegisterViewHolder> onUnboundListener_Epoxy_GeneratedModel;
  public OnModelVisibilityStateChangedListener<VerifyCenterMsgModel_, VerifyCenterMsgModel.VerifyNoRegisterViewHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
  public OnModelVisibilityChangedListener<VerifyCenterMsgModel_, VerifyCenterMsgModel.VerifyNoRegisterViewHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * onMutation comes before the write so that Epoxy's debug validation can flag a change to a
   * model that was already added to a controller.
   */
  public VerifyCenterMsgModel_ centerMsgRes(int msgRes) {
    onMutation();
    super.setCenterMsgRes(msgRes);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the hashCode after the add, for the checks at bind time, so
    // every setter call has to come before addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VerifyCenterMsgModel.VerifyNoRegisterViewHolder object, final int position) {
    // With debug validation on, Epoxy throws with this message if the hashCode differs from the
    // one recorded in addTo, for example after centerMsgRes is called on a model that was already
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final VerifyCenterMsgModel.VerifyNoRegisterViewHolder object,
      int position) {
    // Runs after the base bind and before the second check, so a bound listener that changes the
    // model is caught as well.
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VerifyCenterMsgModel_)) return false;
    if (!super.equals(o)) return false;
    VerifyCenterMsgModel_ that = (VerifyCenterMsgModel_) o;
    // Listeners only count by whether they are set
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (getCenterMsgRes() != that.getCenterMsgRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the items that equals checks, in the same order, multiplying by 31 at each step
    // with int overflow wrapping. Example: base hash h, no listeners and resource id m give
    // h*28629151 + m. Setting only the bound listener adds 923521 (31^4), because four more steps
    // follow it.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + getCenterMsgRes();
    return result;
  }

  @Override
  public String toString() {
    return "VerifyCenterMsgModel_{"
        + "mMsgRes=" + getCenterMsgRes()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      VerifyCenterMsgModel.VerifyNoRegisterViewHolder object) {
    // The listener sees the new state before the base handler runs, and onVisibilityChanged below
    // keeps the same order.
    if (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, VerifyCenterMsgModel.VerifyNoRegisterViewHolder object) {
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  /**
   * parent is unused, and Epoxy attaches the new holder to the view inflated from the layout.
   */
  @Override
  public VerifyCenterMsgModel.VerifyNoRegisterViewHolder createNewHolder(ViewParent parent) {
    return new VerifyCenterMsgModel.VerifyNoRegisterViewHolder();
  }

  /**
   * These chaining overrides only call the base method and return this as VerifyCenterMsgModel_,
   * so a chain like hide().centerMsgRes(...) still compiles.
   */
  @Override
  public VerifyCenterMsgModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(VerifyCenterMsgModel.VerifyNoRegisterViewHolder object) {
    // The base unbind runs first, and the unbound listener is called after it.
    super.unbind(object);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VerifyCenterMsgModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ reset() {
    // Listeners and the resource id are cleared before super.reset restores the base model state.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    super.setCenterMsgRes(0);
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used while layout has not been given a resource; layout(int) takes precedence.
    return R.layout.adapter_verify_center_msg;
  }

  @Override
  public VerifyCenterMsgModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerifyCenterMsgModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }
}
