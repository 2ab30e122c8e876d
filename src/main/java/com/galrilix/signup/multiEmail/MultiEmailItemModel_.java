/*
 * Adds list-model plumbing to MultiEmailItemModel: optional callbacks for bind, unbind and
 * visibility, setters and builder methods that return this for chaining, and value-based equals
 * and hashCode. Each setter calls onMutation before changing state. handlePreBind and
 * handlePostBind then check that nothing changed after the model was added to a controller. A
 * model therefore has to be fully configured before addTo. The email is stored through the
 * parent's text property, and reset restores every field to its default.
 */
package com.galrilix.signup.multiEmail;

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

public class MultiEmailItemModel_ extends MultiEmailItemModel
    implements GeneratedModel<MultiEmailItemModel.MultiEmailItemViewHolder> {
  /**
   * Only whether this is set, not which listener it is, counts in equals and hashCode.
   */
  public OnModelBoundListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> boundListener;
  public OnModelUnboundListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model in its added state so that the later validate calls can report changes
    // when the controller has validation turned on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder_, final MultiEmailItemViewHolder object, final int position) {
    // Runs before the holder is bound and fails with this message if a setter was called after
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MultiEmailItemViewHolder object, int position) {
    OnModelBoundListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> listener = boundListener;
    // The listener runs before the check, so a listener that changes the model is caught by the
    // validation below.
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(MultiEmailItemViewHolder object) {
    // The parent unbinds first, so the listener sees a holder that is already unbound.
    super.unbind(object);
    OnModelUnboundListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MultiEmailItemViewHolder object) {
    OnModelVisibilityStateChangedListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> listener = visibilityStateListener;
    // Unlike unbind, the listener runs before the parent's own visibility handling.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MultiEmailItemViewHolder object) {
    OnModelVisibilityChangedListener<MultiEmailItemModel_, MultiEmailItemModel.MultiEmailItemViewHolder> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MultiEmailItemViewHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; the view inflated from getDefaultLayout is attached to it later.
    return new MultiEmailItemViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_multi_email_item;
  }

  @Override
  public MultiEmailItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MultiEmailItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MultiEmailItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MultiEmailItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MultiEmailItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MultiEmailItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MultiEmailItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * The email goes into the parent's text field; onMutation runs before the change so that a
   * change made after addTo can be detected.
   */
  public MultiEmailItemModel_ setEmail(String Email) {
    onMutation();
    super.setText(Email);
    return this;
  }

  public MultiEmailItemModel_ setSelected2(boolean selected) {
    // Same pattern as setEmail, applied to the selected flag.
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public MultiEmailItemModel_ setListener4(MultiEmailSelectListener listener) {
    // Same pattern, applied to the selection listener; the listener also takes part in equals.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public MultiEmailItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MultiEmailItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MultiEmailItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MultiEmailItemModel_ reset() {
    // All four hooks are cleared, the listener is set to null, the text to "" and selected to
    // false, and then the parent resets its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setListener(null);
    super.setText("");
    super.setSelected(false);
    super.reset();
    return this;
  }

  @Override
  public MultiEmailItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    // Labels the parent's values as mListener, mEmail and mIsSelected, then appends the parent's
    // text.
    return "MultiEmailItemModel_{"
        + "mListener=" + getListener()
        + ", mEmail=" + getText()
        + ", mIsSelected=" + getSelected()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MultiEmailItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MultiEmailItemModel_ that = (MultiEmailItemModel_) o;
    // The hooks are compared only as set or unset. Two models with the same text "a", both
    // selected and with different bound listeners are therefore equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The listener, the text and the selected flag are compared by value, with null matching only
    // null.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each hook adds 1 or 0. For example, if the parent gave 0, no hooks or
    // listener were set, the text was null and selected was true, every step yields 0 until the
    // last, which gives 31*0+1 = 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    return result;
  }
}
