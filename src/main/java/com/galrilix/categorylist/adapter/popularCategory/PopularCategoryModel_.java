/*
 * Describes one popular-category entry to Epoxy from a RecommendChannel.ItemBean.CategoryBean and
 * a PopularCategoryListener. Both are set through chainable setters that call onMutation and write
 * through the superclass. addTo lets Epoxy keep a baseline hash, and handlePreBind and
 * handlePostBind compare against it, so the bean's hash must stay the same while the model is in a
 * controller. Four optional Epoxy listeners are driven by the bind, unbind and visibility
 * callbacks, and reset clears them. The category bean takes part in equality through its own
 * equals and hashCode, while the PopularCategoryListener counts only by being set.
 */
package com.galrilix.categorylist.adapter.popularCategory;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.RecommendChannel;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of PopularCategoryModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class PopularCategoryModel_ extends PopularCategoryModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called from handlePostBind ahead of the change check. Only its presence affects equals and
   * hashCode.
   */
  private OnModelBoundListener<PopularCategoryModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass unbind has returned.
   */
  private OnModelUnboundListener<PopularCategoryModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified of the visibility state before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<PopularCategoryModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified of the visible percentages and sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<PopularCategoryModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PopularCategoryModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // When debug validation is on, Epoxy keeps this model's hash from here as the baseline for
    // both validate calls.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Reports a change to the bean's hash, or to whether a listener is set, made between addTo and
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that alters the bean or this model during bind
    // is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PopularCategoryModel_ onBind(OnModelBoundListener<PopularCategoryModel_, ViewBindingHolder> listener) {
    // onMutation lets Epoxy reject the call once the model is in a controller, so attach listeners
    // before addTo.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The superclass unbind runs first, then the listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public PopularCategoryModel_ onUnbind(OnModelUnboundListener<PopularCategoryModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // The listener is notified before the superclass, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PopularCategoryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PopularCategoryModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public PopularCategoryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PopularCategoryModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public PopularCategoryModel_ categoryBean(RecommendChannel.ItemBean.CategoryBean categoryBean) {
    // The bean is hashed through its own hashCode. Changing the bean's contents after addTo can
    // therefore change this model's hash and trip the bind-time checks, even though this setter
    // was not called again.
    onMutation();
    super.setCategoryBean(categoryBean);
    return this;
  }

  public RecommendChannel.ItemBean.CategoryBean categoryBean() {
    return super.getCategoryBean();
  }

  public PopularCategoryModel_ listener(PopularCategoryListener listener) {
    // Only whether a listener is set affects equals and hashCode, so replacing one listener with
    // another does not by itself mark the model as changed.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public PopularCategoryListener listener() {
    return super.getListener();
  }

  @Override
  public PopularCategoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularCategoryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularCategoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularCategoryModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularCategoryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PopularCategoryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularCategoryModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PopularCategoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularCategoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PopularCategoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularCategoryModel_ reset() {
    // Clears only the four Epoxy listeners before super.reset(). The category bean and
    // PopularCategoryListener stay set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also admits subclasses. super.equals then compares the superclass state before
    // the fields below are checked.
    if (!(o instanceof PopularCategoryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularCategoryModel_ that = (PopularCategoryModel_) o;
    // Listener fields match on presence alone, mirroring hashCode.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // Null-safe: two null beans match, exactly one null is a mismatch, and otherwise the bean's
    // own equals decides.
    if ((getCategoryBean() != null ? !getCategoryBean().equals(that.getCategoryBean()) : that.getCategoryBean() != null)) {
      return false;
    }
    // The PopularCategoryListener is compared by presence only, like the four Epoxy listeners.
    if (((getListener() == null) != (that.getListener() == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Six terms follow super.hashCode(), each as 31 * result + term with int wraparound. Take h =
    // super.hashCode(), a bean whose hashCode is b, and nothing else set. The four listener steps
    // give h * 31^4, the bean step gives h * 31^5 + b, and the null PopularCategoryListener step
    // gives h * 31^6 + 31 * b.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getCategoryBean() != null ? getCategoryBean().hashCode() : 0);
    _result = 31 * _result + (getListener() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the bean and the listener through their own toString, then the superclass text. The
    // four Epoxy listeners are not printed.
    return "PopularCategoryModel_{" +
        "categoryBean=" + getCategoryBean() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}
