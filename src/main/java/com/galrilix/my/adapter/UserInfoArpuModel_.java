/*
 * Extends the ARPU user-info Epoxy model with chained setters that call onMutation before each
 * write, so changing a model after it joins a controller can be detected. Equality and hashing let
 * Epoxy diff models: the info bean by equals, the callback only by null-ness, and the animation
 * flag directly. The bind hooks check that the state is unchanged since the model was added.
 */
package com.galrilix.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.ArpuInfoBean;
import com.mirevex.galrilix2.R;

/**
 * Epoxy model for UserInfoArpuModel, written from its caller (MyEpoxyController), in the form the
 * Epoxy processor gives: one chained setter per attribute, each calling onMutation first.
 */
public class UserInfoArpuModel_ extends UserInfoArpuModel implements GeneratedModel<ViewBindingHolder> {

  public UserInfoArpuModel_ mArpuInfo(ArpuInfoBean arpuInfo) {
    onMutation();
    super.setMArpuInfo(arpuInfo);
    return this;
  }

  public UserInfoArpuModel_ mArpuCallback(UserInfoArpuModel.ArpuInfoCallback callback) {
    onMutation();
    // Writes the field directly rather than through a setter, but still after onMutation like the
    // other setters.
    super.mArpuCallback = callback;
    return this;
  }

  public UserInfoArpuModel_ mIsArpuAnimation(boolean isArpuAnimation) {
    onMutation();
    super.setMIsArpuAnimation(isArpuAnimation);
    return this;
  }

  @Override
  public UserInfoArpuModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder viewHolder, final int position) {
    // Runs before binding, so any change made after addTo is reported with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug-validation add runs after the parent's add, so the state it checks against is the
    // fully set model.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.adapter_user_arpu;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UserInfoArpuModel_) || !super.equals(o)) {
      return false;
    }
    UserInfoArpuModel_ that = (UserInfoArpuModel_) o;
    if (getMArpuInfo() != null ? !getMArpuInfo().equals(that.getMArpuInfo()) : that.getMArpuInfo() != null) {
      return false;
    }
    // Replacing one non-null callback with another counts as equal, so a new lambda alone never
    // makes Epoxy rebind.
    if ((mArpuCallback == null) != (that.mArpuCallback == null)) {
      return false;
    }
    return getMIsArpuAnimation() == that.getMIsArpuAnimation();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getMArpuInfo() != null ? getMArpuInfo().hashCode() : 0);
    // Mirrors equals: the callback adds only 0 or 1, so models that are equal also hash equally.
    result = 31 * result + (mArpuCallback != null ? 1 : 0);
    result = 31 * result + (getMIsArpuAnimation() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is left out of the text.
    return "UserInfoArpuModel_{mArpuInfo=" + getMArpuInfo() + ", mIsArpuAnimation=" + getMIsArpuAnimation() + "}" + super.toString();
  }
}
