/*
 * Builds an Epoxy list row that shows one piece of text in a SingleTextModel.Holder laid out from
 * favorite_simple_list_item. Each setter calls onMutation before it writes. addTo records the
 * model's hash, and handlePreBind and handlePostBind check that hash around the bind, so equals
 * and hashCode must cover every value that changes the row. The four public listener fields are
 * set from outside; the bind and unbind hooks call only the first two.
 */
package com.galrilix.view.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

public class SingleTextModel_ extends SingleTextModel
    implements GeneratedModel<SingleTextModel.Holder>  {
  /**
   * equals and hashCode test these listeners only for being set, so replacing one non-null
   * listener with another keeps the model equal and does not rebind the row.
   */
  public OnModelBoundListener<SingleTextModel_, SingleTextModel.Holder> onBindListener;
  public OnModelUnboundListener<SingleTextModel_, SingleTextModel.Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<SingleTextModel_, SingleTextModel.Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<SingleTextModel_, SingleTextModel.Holder> onVisibilityChangedListener;

  public SingleTextModel_() {
    super();
  }
  
  
  @Override
  public EpoxyModel show(boolean value) {
    // Sends Epoxy's show through setVisible, so both ways of setting visibility do the same thing
    // and return this model for chaining.
    setVisible(value);
    return this;
  }

  public SingleTextModel_ setContent(String content) {
    // onMutation runs before the text is written, so Epoxy's debug validation can reject a change
    // to a model that a controller already holds.
    this.onMutation();
    super.setText(content);
    return this;
  }

  @Override
  public SingleTextModel.Holder createNewHolder(android.view.ViewParent parent) {
    return new SingleTextModel.Holder();
  }

  /**
   * Notifies the bound listener, then checks that binding did not change the model.
   */
  @Override
  public void handlePostBind(SingleTextModel.Holder holder, int position) {
    OnModelBoundListener<SingleTextModel_, SingleTextModel.Holder> l = onBindListener;
    if (l != null) {
      l.onModelBound(this, holder, position);
    }
    // This runs after the listener, so it catches a listener that edits the model as well as an
    // edit made by the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SingleTextModel.Holder view,
      int position) {
    // Catches a setter called after addTo but before binding, by comparing the current hash with
    // the one recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(SingleTextModel.Holder holder) {
    // The parent's unbind runs first, so the listener is called after the parent's own cleanup.
    super.unbind(holder);
    OnModelUnboundListener<SingleTextModel_, SingleTextModel.Holder> l = onUnbindListener;
    if (l != null) {
      l.onModelUnbound(this, holder);
    }
  }
  
  /**
   * Sets the id for this model.
   */
  public SingleTextModel_ setId(long id) {
    // super.id calls the parent's id, not the id(long) override below, so setId and that override
    // do not call each other in a loop.
    super.id(id);
    return this;
  }
  
  /**
   * Sets the id for this model from a text key.
   */
  public SingleTextModel_ setContentSequence(CharSequence content) {
    // Epoxy hashes the text into a long id, so two models with equal keys get the same id.
    super.id(content);
    return this;
  }
  
  public SingleTextModel_ setVisible(boolean shown) {
    // super.show skips the show override above, which would otherwise call back into this method.
    super.show(shown);
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof SingleTextModel_)) return false;
    if (!super.equals(o)) return false;
    SingleTextModel_ that = (SingleTextModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // Text is compared with String.equals, and two null texts count as equal.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    // Float.compare treats -0.0f and +0.0f as different and NaN as equal to itself, which == does
    // not.
    if (Float.compare(that.getTextSize(), getTextSize()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that the two bind hooks check, so any setter called after this point fails
    // validation.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0. With all four unset, the parent's hash is
    // multiplied by 31 four times.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    // +0.0f and -0.0f both add 0, because -0.0f != +0.0f is false. equals still separates the two,
    // which only lets unequal models share a hash. A size of 14f adds Float.floatToIntBits(14f),
    // which is 1096810496.
    result = 31 * result + (getTextSize() != +0.0f ? Float.floatToIntBits(getTextSize()) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SingleTextModel_{" +
        "content=" + getText() +
        ", textSize=" + getTextSize() +
        "}" + super.toString();
  }
  
  @Override
  public EpoxyModel id(long id) {
    setId(id);
    return this;
  }
  
  @Override
  public int getDefaultLayout() {
    // Layout resource used for this row when no other layout is set.
    return R.layout.favorite_simple_list_item;
  }
}
