/*
 * Describes one channel-category entry to Epoxy with five attributes: the icon, title, subTitle
 * and action strings plus a ChannelCategoryListener. Each attribute has a chainable setter that
 * calls onMutation before writing to the superclass. addTo lets Epoxy keep a baseline hash, and
 * handlePreBind and handlePostBind compare against it, so none of the hashed values may change
 * after the model is added. Four optional Epoxy listeners hook into the bind, unbind and
 * visibility events, and reset clears them. Unlike the strings, the ChannelCategoryListener counts
 * only by whether it is set, so swapping it never makes the entry differ.
 */
package com.galrilix.categorylist.adapter.channelCategory;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of ChannelCategoryModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class ChannelCategoryModel_ extends ChannelCategoryModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called after each bind from handlePostBind, ahead of the change check there.
   */
  private OnModelBoundListener<ChannelCategoryModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass unbind has returned.
   */
  private OnModelUnboundListener<ChannelCategoryModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified of the visibility state before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<ChannelCategoryModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified of the visible percentages and sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<ChannelCategoryModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ChannelCategoryModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, Epoxy keeps the model's hash from this point as the baseline that
    // both validate calls check against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Catches any change between addTo and bind to icon, title, subTitle, action, or whether a
    // listener is set.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates this model while binding is
    // reported with the 'during the bind call' message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ChannelCategoryModel_ onBind(OnModelBoundListener<ChannelCategoryModel_, ViewBindingHolder> listener) {
    // onMutation lets Epoxy reject the call once the model is in a controller, so attach listeners
    // while building the model, before addTo.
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

  public ChannelCategoryModel_ onUnbind(OnModelUnboundListener<ChannelCategoryModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // The listener goes first and the superclass second, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ChannelCategoryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelCategoryModel_, ViewBindingHolder> listener) {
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

  public ChannelCategoryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ChannelCategoryModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public ChannelCategoryModel_ icon(String icon) {
    // Each attribute setter follows one pattern: call onMutation, write through the superclass
    // setter, then return this for chaining.
    onMutation();
    super.setIcon(icon);
    return this;
  }

  public String icon() {
    return super.getIcon();
  }

  public ChannelCategoryModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  public ChannelCategoryModel_ subTitle(String subTitle) {
    onMutation();
    super.setSubTitle(subTitle);
    return this;
  }

  public String subTitle() {
    return super.getSubTitle();
  }

  public ChannelCategoryModel_ action(String action) {
    // action is compared by String.equals, so two models with the same action text diff as equal
    // whichever objects supplied the strings.
    onMutation();
    super.setAction(action);
    return this;
  }

  public String action() {
    return super.getAction();
  }

  public ChannelCategoryModel_ listener(ChannelCategoryListener listener) {
    // Only whether a listener is set affects equals and hashCode. Replacing one listener with
    // another therefore does not by itself make Epoxy see the model as changed.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ChannelCategoryListener listener() {
    return super.getListener();
  }

  @Override
  public ChannelCategoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelCategoryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelCategoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelCategoryModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChannelCategoryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelCategoryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelCategoryModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChannelCategoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelCategoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelCategoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelCategoryModel_ reset() {
    // Clears only the four Epoxy listeners before super.reset(). icon, title, subTitle, action and
    // the ChannelCategoryListener are not cleared here.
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
    // Checks identity first, then type, then the superclass's own equality, before the per-field
    // checks.
    if (!(o instanceof ChannelCategoryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelCategoryModel_ that = (ChannelCategoryModel_) o;
    // Listener fields match on presence alone, mirroring hashCode, so the two methods stay
    // consistent.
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
    // Each string is compared null-safely: two nulls match, one null does not, and otherwise
    // String.equals decides. For example, a title of 'A' against 'A' matches, but 'A' against null
    // does not.
    if ((getIcon() != null ? !getIcon().equals(that.getIcon()) : that.getIcon() != null)) {
      return false;
    }
    if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)) {
      return false;
    }
    if ((getSubTitle() != null ? !getSubTitle().equals(that.getSubTitle()) : that.getSubTitle() != null)) {
      return false;
    }
    if ((getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null)) {
      return false;
    }
    // The ChannelCategoryListener is compared by presence only, like the four Epoxy listeners.
    if (((getListener() == null) != (that.getListener() == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Nine terms follow super.hashCode(), each applied as 31 * result + term with int wraparound.
    // With h = super.hashCode() and nothing set, the result is h * 31^9. Setting only the
    // ChannelCategoryListener adds 1 in the last step, giving h * 31^9 + 1.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getIcon() != null ? getIcon().hashCode() : 0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getSubTitle() != null ? getSubTitle().hashCode() : 0);
    _result = 31 * _result + (getAction() != null ? getAction().hashCode() : 0);
    _result = 31 * _result + (getListener() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the five attributes, with the listener through its own toString, then the superclass
    // text. The four Epoxy listeners are not printed.
    return "ChannelCategoryModel_{" +
        "icon=" + getIcon() +
        ", title=" + getTitle() +
        ", subTitle=" + getSubTitle() +
        ", action=" + getAction() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}
