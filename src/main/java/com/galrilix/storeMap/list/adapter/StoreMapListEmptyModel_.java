/*
 * Lets an Epoxy controller add StoreMapListEmptyModel, a row with no attributes of its own, and
 * catch changes to it. Its only local state is the optional bind and unbind listeners, and setting
 * either one calls onMutation first. addTo records the model for debug validation, and the bind
 * hooks compare the model with that record before and after binding. The layout comes from
 * adapter_store_map_list_empty unless layout(int) replaces it.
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
import com.mirevex.galrilix2.R;
import java.util.Objects;

/**
 * Generated-model class written from its callers (Epoxy's annotation processor does not run in
 * this build): attribute setters that call onMutation(), ids, layout, bind listeners.
 */
public class StoreMapListEmptyModel_ extends StoreMapListEmptyModel implements GeneratedModel<ViewBindingHolder>, StoreMapListEmptyModelBuilder {
  /**
   * May be null. When set, it is called once per bind, after the view is bound and before the
   * final validation.
   */
  private OnModelBoundListener<StoreMapListEmptyModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreMapListEmptyModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StoreMapListEmptyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The order matters here, because the state that the bind-time checks compare against is
    // captured only after super.addTo has finished.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Fails if a listener was set after the model was added, because that changes hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener is called first and validation second, so a change made inside the listener
      // is caught.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public StoreMapListEmptyModel_ onBind(OnModelBoundListener<StoreMapListEmptyModel_, ViewBindingHolder> listener) {
    // The mutation check runs while the old listener is still stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind runs before the unbind listener hears about it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public StoreMapListEmptyModel_ onUnbind(OnModelUnboundListener<StoreMapListEmptyModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ id(long id) {
    // Narrows the return type so chained calls keep this type. The behaviour is the superclass's.
    super.id(id);
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreMapListEmptyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.adapter_store_map_list_empty;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreMapListEmptyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreMapListEmptyModel_ that = (StoreMapListEmptyModel_) o;
    // With no attributes, two of these models differ only when super.equals says so or when one
    // has a lifecycle listener that the other lacks.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example: super hash 5 with both listeners set gives (31*5 + 1)*31 + 1 = 156*31 + 1 = 4837.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // With no attributes, only the base description follows the empty braces.
    return "StoreMapListEmptyModel_{" +
        "}" + super.toString();
  }
}
