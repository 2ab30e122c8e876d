/*
 * Wraps StoreMapListModel so an Epoxy controller can give it an item decoration, a list of
 * StoreMapItemBean entries, a StoreMapItemListener and a HorizontalSnapListener. Each setter calls
 * onMutation before storing. verticalDecoration and snapHelpListener are written as direct field
 * writes, and the other two go through superclass setters. addTo records the model for debug
 * validation, and the bind hooks check it against that record. equals and hashCode span all four
 * attributes plus whether bind and unbind listeners are set, so a difference in any of them makes
 * the row count as changed.
 */
package com.galrilix.storeMap.map.adapter;

import android.view.ViewParent;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.StoreMapDataBean;
import com.mirevex.galrilix2.R;
import java.util.List;
import java.util.Objects;

/**
 * Generated-model class written from its callers (Epoxy's annotation processor does not run in
 * this build): attribute setters that call onMutation(), ids, layout, bind listeners.
 */
public class StoreMapListModel_ extends StoreMapListModel implements GeneratedModel<ViewBindingHolder>, StoreMapListModelBuilder {
  /**
   * Invoked after each bind and before the post-bind check. Only its presence counts in equality.
   */
  private OnModelBoundListener<StoreMapListModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreMapListModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StoreMapListModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The order matters: the baseline for both bind checks is taken after super.addTo completes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Reports any setter called after addTo, such as a replaced storeDetails list.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs first, so edits it makes are caught by the following check.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public StoreMapListModel_ onBind(OnModelBoundListener<StoreMapListModel_, ViewBindingHolder> listener) {
    // onMutation precedes the write, so a rejected change keeps the old listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The superclass unbind runs before the unbind listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public StoreMapListModel_ onUnbind(OnModelUnboundListener<StoreMapListModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public StoreMapListModel_ verticalDecoration(RecyclerView.ItemDecoration verticalDecoration) {
    onMutation();
    // Direct write to the superclass field, guarded by the onMutation call above.
    super.verticalDecoration = verticalDecoration;
    return this;
  }

  public RecyclerView.ItemDecoration verticalDecoration() {
    return verticalDecoration;
  }

  public StoreMapListModel_ storeDetails(List<StoreMapDataBean.StoreMapItemBean> storeDetails) {
    onMutation();
    // Goes through the superclass setter. The equality check later compares the list's contents,
    // not its identity.
    super.setStoreDetails(storeDetails);
    return this;
  }

  public List<StoreMapDataBean.StoreMapItemBean> storeDetails() {
    return super.getStoreDetails();
  }

  public StoreMapListModel_ storeMapItemListener(StoreMapItemModel.StoreMapItemListener storeMapItemListener) {
    onMutation();
    // This listener type also belongs to StoreMapItemModel and is stored through the superclass
    // setter.
    super.setStoreMapItemListener(storeMapItemListener);
    return this;
  }

  public StoreMapItemModel.StoreMapItemListener storeMapItemListener() {
    return super.getStoreMapItemListener();
  }

  public StoreMapListModel_ snapHelpListener(StoreMapListModel.HorizontalSnapListener snapHelpListener) {
    onMutation();
    // Direct field write, like verticalDecoration.
    super.snapHelpListener = snapHelpListener;
    return this;
  }

  public StoreMapListModel.HorizontalSnapListener snapHelpListener() {
    return snapHelpListener;
  }

  @Override
  public StoreMapListModel_ id(long id) {
    // Narrows the return type so chaining keeps StoreMapListModel_.
    super.id(id);
    return this;
  }

  @Override
  public StoreMapListModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreMapListModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreMapListModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public StoreMapListModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public StoreMapListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreMapListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreMapListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has set another layout.
    return R.layout.adapter_store_map_list;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreMapListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreMapListModel_ that = (StoreMapListModel_) o;
    // Only whether each lifecycle listener is null is compared.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // If the decoration's class keeps Object.equals, a new decoration instance on each build makes
    // the models unequal and forces a rebind.
    if (!Objects.equals(verticalDecoration, that.verticalDecoration)) {
      return false;
    }
    // Under the List contract, Objects.equals compares the lists element by element. Two separate
    // lists holding equal beans in the same order therefore match, while a different order or
    // length does not.
    if (!Objects.equals(getStoreDetails(), that.getStoreDetails())) {
      return false;
    }
    if (!Objects.equals(getStoreMapItemListener(), that.getStoreMapItemListener())) {
      return false;
    }
    // The same identity caveat applies to the snap listener as to the decoration.
    if (!Objects.equals(snapHelpListener, that.snapHelpListener)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + Objects.hashCode(verticalDecoration);
    // Under the List contract this hash depends on every element in order, so swapping two beans
    // changes the result.
    _result = 31 * _result + Objects.hashCode(getStoreDetails());
    _result = 31 * _result + Objects.hashCode(getStoreMapItemListener());
    _result = 31 * _result + Objects.hashCode(snapHelpListener);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the list through storeDetails(), so every bean's toString appears in the output.
    return "StoreMapListModel_{" +
        "verticalDecoration=" + verticalDecoration() +
        ", storeDetails=" + storeDetails() +
        ", storeMapItemListener=" + storeMapItemListener() +
        ", snapHelpListener=" + snapHelpListener() +
        "}" + super.toString();
  }
}
