/*
 * Wraps StoreMapListItemModel for an Epoxy controller, carrying one
 * StoreMapDataBean.StoreMapItemBean and one StoreMapListItemListener. The setters call onMutation,
 * then write mStoreMapItem straight into the superclass field and mListener through setMListener.
 * addTo records the model for debug validation, and the bind hooks check the model against that
 * record. equals and hashCode include both attributes and whether bind and unbind listeners are
 * set, so the item bean's own equals decides whether a changed item counts as a change.
 */
package com.galrilix.storeMap.list.adapter;

import android.view.ViewParent;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.StoreMapDataBean;
import com.mirevex.galrilix2.R;
import java.util.Objects;

/**
 * Generated-model class written from its callers (Epoxy's annotation processor does not run in
 * this build): attribute setters that call onMutation(), ids, layout, bind listeners.
 */
public class StoreMapListItemModel_ extends StoreMapListItemModel implements GeneratedModel<ViewBindingHolder>, StoreMapListItemModelBuilder {
  /**
   * Called after every bind. Only whether it is null affects equality.
   */
  private OnModelBoundListener<StoreMapListItemModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreMapListItemModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StoreMapListItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state after super.addTo, so later checks compare against the model as it was
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // A setter called after addTo, such as mStoreMapItem on a model already in the controller, is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the post-bind check, so a listener that edits the model is
      // flagged.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public StoreMapListItemModel_ onBind(OnModelBoundListener<StoreMapListItemModel_, ViewBindingHolder> listener) {
    // Runs before the write, so a rejected change does not replace the stored listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind runs first, and then the optional listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public StoreMapListItemModel_ onUnbind(OnModelUnboundListener<StoreMapListItemModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public StoreMapListItemModel_ mStoreMapItem(StoreMapDataBean.StoreMapItemBean mStoreMapItem) {
    onMutation();
    // Stores the bean reference. If the bean's hashCode reads its fields, editing them after addTo
    // bypasses onMutation but is still caught by the bind-time hash checks.
    super.mStoreMapItem = mStoreMapItem;
    return this;
  }

  public StoreMapDataBean.StoreMapItemBean mStoreMapItem() {
    return mStoreMapItem;
  }

  public StoreMapListItemModel_ mListener(StoreMapListItemModel.StoreMapListItemListener mListener) {
    onMutation();
    // Goes through the superclass setter, unlike mStoreMapItem, which is assigned directly.
    super.setMListener(mListener);
    return this;
  }

  public StoreMapListItemModel.StoreMapListItemListener mListener() {
    return super.getMListener();
  }

  @Override
  public StoreMapListItemModel_ id(long id) {
    // Only narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public StoreMapListItemModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreMapListItemModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreMapListItemModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public StoreMapListItemModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public StoreMapListItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreMapListItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreMapListItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) supplied a different layout.
    return R.layout.adapter_store_map_list_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreMapListItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreMapListItemModel_ that = (StoreMapListItemModel_) o;
    // Lifecycle listeners are compared only on whether they are null, so replacing one non-null
    // listener with another does not force a rebind.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // Null-safe: two models that both hold a null item are equal on this field.
    if (!Objects.equals(mStoreMapItem, that.mStoreMapItem)) {
      return false;
    }
    // If the listener's class lacks its own equals, each new instance makes the models unequal.
    if (!Objects.equals(getMListener(), that.getMListener())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Objects.hashCode maps a null item to 0, which keeps it consistent with the null-safe equals.
    _result = 31 * _result + Objects.hashCode(mStoreMapItem);
    _result = 31 * _result + Objects.hashCode(getMListener());
    return _result;
  }

  @Override
  public String toString() {
    // Reads through the accessors and then appends the base description.
    return "StoreMapListItemModel_{" +
        "mStoreMapItem=" + mStoreMapItem() +
        ", mListener=" + mListener() +
        "}" + super.toString();
  }
}
