/*
 * Epoxy model for one special-position product card bound through a ViewBindingHolder, inflated
 * from adapter_special_position_product unless layout() is called. Every setter calls onMutation()
 * before writing, addTo records the state at add time, and handlePreBind and handlePostBind fail
 * if the hash differs from that record. equals and hashCode decide, through Epoxy's diffing,
 * whether the card is rebound after a new build.
 */
package com.galrilix.ui.specialPosition.adapter;

import android.view.ViewParent;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.RsStore;
import com.galrilix.ui.specialPosition.SpecialPositionProcessor;
import com.mirevex.galrilix2.R;
import java.util.Objects;

/**
 * Generated-model class written from its callers (Epoxy's annotation processor does not run in
 * this build): attribute setters that call onMutation(), ids, layout, bind listeners.
 */
public class SpecialPositionProductModel_ extends SpecialPositionProductModel implements GeneratedModel<ViewBindingHolder>, SpecialPositionProductModelBuilder {
  /**
   * These hooks count in equality only by being set or not, so replacing one non-null hook with
   * another does not trigger a rebind.
   */
  private OnModelBoundListener<SpecialPositionProductModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SpecialPositionProductModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  public SpecialPositionProductModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the state that validateStateHasNotChangedSinceAdded later checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Catches attribute changes made between addTo and this bind; the position is used only in the
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs first so that a change it makes to the model is caught by the check that
      // follows.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SpecialPositionProductModel_ onBind(OnModelBoundListener<SpecialPositionProductModel_, ViewBindingHolder> listener) {
    // onMutation precedes the write, so a model that is already added is rejected with its state
    // unchanged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The unbound listener is called only after the base unbind has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SpecialPositionProductModel_ onUnbind(OnModelUnboundListener<SpecialPositionProductModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SpecialPositionProductModel_ data(RsStore data) {
    onMutation();
    // The store is compared with Objects.equals, so a store unequal to the previous build's
    // rebinds the card.
    super.data = data;
    return this;
  }

  public RsStore data() {
    return data;
  }

  public SpecialPositionProductModel_ listener(SpecialPositionProcessor.SpecialPositionListener mListener) {
    onMutation();
    // Compared by Objects.equals, so a fresh listener object on every build makes the model differ
    // each time.
    super.setListener(mListener);
    return this;
  }

  public SpecialPositionProcessor.SpecialPositionListener listener() {
    return super.getListener();
  }

  @Override
  public SpecialPositionProductModel_ id(long id) {
    // The id overloads delegate to the base model and only return the subclass type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public SpecialPositionProductModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SpecialPositionProductModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SpecialPositionProductModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SpecialPositionProductModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public SpecialPositionProductModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpecialPositionProductModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpecialPositionProductModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.adapter_special_position_product;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpecialPositionProductModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpecialPositionProductModel_ that = (SpecialPositionProductModel_) o;
    // Null-ness only, matching the 1 or 0 each hook adds to the hash.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (!Objects.equals(data, that.data)) {
      return false;
    }
    if (!Objects.equals(getListener(), that.getListener())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // With base hash 7 and no hooks, data or listener set, the steps give 217, 6727, 208537,
    // 6464647.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + Objects.hashCode(data);
    _result = 31 * _result + Objects.hashCode(getListener());
    return _result;
  }

  @Override
  public String toString() {
    return "SpecialPositionProductModel_{" +
        "data=" + data() +
        ", listener=" + listener() +
        "}" + super.toString();
  }
}
