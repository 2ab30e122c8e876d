/*
 * Provides the list row model for one credit card in the card settings list. The two chainable
 * setters store a CardBean and a CardListListener on the parent model, and getDefaultLayout
 * supplies the row layout. Bind, unbind and visibility callbacks forward to optional listener
 * fields, before or after the parent's own handling. The id, layout, show and span overrides only
 * narrow the return type so that calls can chain. equals and hashCode include the card, the
 * listener and whether each callback listener is set.
 */
package com.galrilix.setting.creditcard.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.CardBean;
import com.mirevex.galrilix2.R;

public class SetCardListModel_ extends SetCardListModel implements GeneratedModel<SetCardListModel.ViewHolder> {
  /**
   * Optional callbacks: each stays null until it is assigned directly, and reset clears all four.
   */
  public OnModelBoundListener<SetCardListModel_, SetCardListModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<SetCardListModel_, SetCardListModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<SetCardListModel_, SetCardListModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<SetCardListModel_, SetCardListModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_credit_card_set;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds through the validation path, so the state captured at add time can be compared later in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public SetCardListModel.ViewHolder createNewHolder(ViewParent parent) {
    return new SetCardListModel.ViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SetCardListModel.ViewHolder dataBindingHolder, final int position) {
    // Fails if cardBean or listener changed between addTo and binding; the check compares against
    // the state captured when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SetCardListModel.ViewHolder object, final int position) {
    // The bound listener runs after the parent bind. The second check then catches a listener that
    // mutates the model while it is being bound.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(SetCardListModel.ViewHolder object) {
    // The parent unbind runs first, so the optional listener sees a holder that is already
    // unbound.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }


  public SetCardListModel_ cardBean(CardBean cardBean) {
    // onMutation must come before the write, so that a change to a model already added to a
    // controller is reported rather than leaving the list out of step.
    onMutation();
    super.setCardBean(cardBean);
    return this;
  }

  public SetCardListModel_ listener(SetCardListModel.CardListListener listener) {
    // Same ordering as cardBean: record the mutation, then store.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public SetCardListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SetCardListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SetCardListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SetCardListModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SetCardListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SetCardListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SetCardListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SetCardListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SetCardListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SetCardListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SetCardListModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SetCardListModel_)) return false;
    if (!super.equals(o)) return false;
    SetCardListModel_ that = (SetCardListModel_) o;
    // Callback listeners count only by presence. Two models with different non-null bind listeners
    // are still equal, so replacing one lambda with another does not by itself make the models
    // differ.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // CardBean and listener use their own equals; two nulls match, while null against non-null
    // does not.
    if (getCardBean() != null ? !getCardBean().equals(that.getCardBean()) : that.getCardBean() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each callback adds 1 or 0. For example, a model with only a bind listener
    // set hashes differently from one with no listeners, but the same as one with a different bind
    // listener.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getCardBean() != null ? getCardBean().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the two data properties, then appends the parent's description.
    return "SetCardListModel_{"
        + "cardBean=" + getCardBean()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SetCardListModel.ViewHolder object) {
    // Both visibility hooks call the listener before the parent's handler.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SetCardListModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SetCardListModel_ reset() {
    // Uses the parent setters directly, so reset itself does not go through onMutation; afterwards
    // both data properties and all callbacks are null.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setCardBean(null);
    super.setListener(null);
    super.reset();
    return this;
  }
}
