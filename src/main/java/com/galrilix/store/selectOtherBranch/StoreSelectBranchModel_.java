/*
 * Wraps StoreSelectBranchModel so an Epoxy controller can build it with chained setters and notice
 * when it changes. Each setter for an attribute or a lifecycle listener calls onMutation before it
 * writes. addTo then records the model for debug validation. The pre-bind and post-bind hooks
 * check the model against that record. equals and hashCode cover msg, isSelectedBranch, position
 * and listener, plus whether bind and unbind listeners are present, so any difference in these
 * makes Epoxy treat the row as changed.
 */
package com.galrilix.store.selectOtherBranch;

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
public class StoreSelectBranchModel_ extends StoreSelectBranchModel implements GeneratedModel<ViewBindingHolder>, StoreSelectBranchModelBuilder {
  /**
   * Invoked from handlePostBind after each bind. Only whether it is null, not which listener it
   * is, counts in equals and hashCode.
   */
  private OnModelBoundListener<StoreSelectBranchModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreSelectBranchModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StoreSelectBranchModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the state kept for later validation is the state at the moment
    // the model joined the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Runs before binding, so a setter called after addTo is reported here along with the row
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second check, so a listener that changes this model is
      // reported as a change made during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public StoreSelectBranchModel_ onBind(OnModelBoundListener<StoreSelectBranchModel_, ViewBindingHolder> listener) {
    // onMutation comes before the assignment, so if Epoxy rejects the change the old listener
    // stays in place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base teardown runs before the unbind listener is notified.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public StoreSelectBranchModel_ onUnbind(OnModelUnboundListener<StoreSelectBranchModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public StoreSelectBranchModel_ msg(String msg) {
    onMutation();
    super.setMsg(msg);
    return this;
  }

  public String msg() {
    return super.getMsg();
  }

  public StoreSelectBranchModel_ isSelectedBranch(boolean isSelectedBranch) {
    onMutation();
    // Writes the superclass field directly instead of going through a setter. onMutation above
    // still guards the write.
    super.isSelectedBranch = isSelectedBranch;
    return this;
  }

  public boolean isSelectedBranch() {
    return isSelectedBranch;
  }

  public StoreSelectBranchModel_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  public StoreSelectBranchModel_ listener(StoreSelectBranchModel.StoreSelectBranchListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public StoreSelectBranchModel.StoreSelectBranchListener listener() {
    return super.getListener();
  }

  @Override
  public StoreSelectBranchModel_ id(long id) {
    // Each id overload only narrows the return type, so a chained call keeps the
    // StoreSelectBranchModel_ type.
    super.id(id);
    return this;
  }

  @Override
  public StoreSelectBranchModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreSelectBranchModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreSelectBranchModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public StoreSelectBranchModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public StoreSelectBranchModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreSelectBranchModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreSelectBranchModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not supplied a layout.
    return R.layout.adapter_store_select_branch;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreSelectBranchModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreSelectBranchModel_ that = (StoreSelectBranchModel_) o;
    // Swapping one non-null bound listener for another still leaves the two models equal, so the
    // row is not rebound for that change.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (!Objects.equals(getMsg(), that.getMsg())) {
      return false;
    }
    if ((isSelectedBranch != that.isSelectedBranch)) {
      return false;
    }
    if ((getPosition() != that.getPosition())) {
      return false;
    }
    // If the listener's class keeps Object.equals, a fresh listener instance on each build makes
    // this model unequal and forces a rebind.
    if (!Objects.equals(getListener(), that.getListener())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example: with super hash h, a bound listener and no unbound listener, the first two steps
    // give (31*h + 1)*31 + 0 = 961*h + 31. Overflow wraps silently in int arithmetic.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + Objects.hashCode(getMsg());
    _result = 31 * _result + (isSelectedBranch ? 1 : 0);
    // position is added raw. Positions 2 and 3, with everything else the same, give final results
    // that differ by exactly 31 after the last multiply.
    _result = 31 * _result + getPosition();
    _result = 31 * _result + Objects.hashCode(getListener());
    return _result;
  }

  @Override
  public String toString() {
    // Reads each value through its accessor and appends the base description after the closing
    // brace.
    return "StoreSelectBranchModel_{" +
        "msg=" + msg() +
        ", isSelectedBranch=" + isSelectedBranch() +
        ", position=" + position() +
        ", listener=" + listener() +
        "}" + super.toString();
  }
}
