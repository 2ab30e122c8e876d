/*
 * Describes a popular-category section to Epoxy with four attributes: a title, a text color and a
 * background color as nullable Integer values, and an EpoxyAdapter. Each is set through a
 * chainable setter that calls onMutation and writes through the superclass. addTo lets Epoxy keep
 * a baseline hash that handlePreBind and handlePostBind check, so these hashed values must not
 * change once the model is added. Four optional listeners are called from the bind, unbind and
 * visibility callbacks. reset clears those listeners and the two colors, and getDefaultLayout
 * names the layout used when none is set.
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
import com.airbnb.epoxy.EpoxyAdapter;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of PopularCategoryHolder (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class PopularCategoryHolder_ extends PopularCategoryHolder implements GeneratedModel<ViewBindingHolder>, PopularCategoryHolderBuilder {
  /**
   * Called from handlePostBind. equals and hashCode see only whether it is set.
   */
  private OnModelBoundListener<PopularCategoryHolder_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass unbind has returned.
   */
  private OnModelUnboundListener<PopularCategoryHolder_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified of the visibility state before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<PopularCategoryHolder_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified of the visible percentages and sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<PopularCategoryHolder_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PopularCategoryHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the add, Epoxy can keep this model's hash as the baseline for both validate calls when
    // debug validation is on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Reports any change made between addTo and bind to the title, either color, the adapter, or
    // whether a listener is set.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The bound listener has already run, so a change it makes to a hashed attribute is reported
    // with the 'during the bind call' message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PopularCategoryHolder_ onBind(OnModelBoundListener<PopularCategoryHolder_, ViewBindingHolder> listener) {
    // onMutation lets Epoxy refuse the change once the model is in a controller, so listeners and
    // attributes must be set before addTo.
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

  public PopularCategoryHolder_ onUnbind(OnModelUnboundListener<PopularCategoryHolder_, ViewBindingHolder> listener) {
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

  public PopularCategoryHolder_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PopularCategoryHolder_, ViewBindingHolder> listener) {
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

  public PopularCategoryHolder_ onVisibilityChanged(OnModelVisibilityChangedListener<PopularCategoryHolder_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public PopularCategoryHolder_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  /**
   * Null is allowed and stores no color. Integer.equals compares values, so two separately boxed
   * equal colors still match.
   */
  public PopularCategoryHolder_ titleTextColor(Integer titleTextColor) {
    onMutation();
    super.setTitleTextColor(titleTextColor);
    return this;
  }

  public Integer titleTextColor() {
    return super.getTitleTextColor();
  }

  /**
   * Cleared to null by reset, like titleTextColor.
   */
  public PopularCategoryHolder_ titleBackgroundColor(Integer titleBackgroundColor) {
    onMutation();
    super.setTitleBackgroundColor(titleBackgroundColor);
    return this;
  }

  public Integer titleBackgroundColor() {
    return super.getTitleBackgroundColor();
  }

  /**
   * The adapter is compared and hashed through its own equals and hashCode. Passing a different
   * adapter instance can make an otherwise identical model count as changed.
   */
  public PopularCategoryHolder_ adapter(EpoxyAdapter adapter) {
    onMutation();
    super.setAdapter(adapter);
    return this;
  }

  public EpoxyAdapter adapter() {
    return super.getAdapter();
  }

  @Override
  public PopularCategoryHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularCategoryHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularCategoryHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularCategoryHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularCategoryHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PopularCategoryHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularCategoryHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularCategoryHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PopularCategoryHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularCategoryHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PopularCategoryHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularCategoryHolder_ reset() {
    // Besides the four listeners, both color attributes are set back to null. This goes through
    // the superclass setters directly, so this class's onMutation-calling setters are not used.
    // title and adapter are left as they are.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitleTextColor(null);
    super.setTitleBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used as the layout whenever layout(int) has not set another one.
    return R.layout.layout_popular_category;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also admits subclasses. super.equals compares the superclass state before the
    // fields below are checked.
    if (!(o instanceof PopularCategoryHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularCategoryHolder_ that = (PopularCategoryHolder_) o;
    // Listeners match on presence alone, the same rule hashCode uses.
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
    if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)) {
      return false;
    }
    // Integer colors compare by value: a text color of 5 matches another 5 even if the boxes
    // differ, and null matches only null.
    if ((getTitleTextColor() != null ? !getTitleTextColor().equals(that.getTitleTextColor()) : that.getTitleTextColor() != null)) {
      return false;
    }
    if ((getTitleBackgroundColor() != null ? !getTitleBackgroundColor().equals(that.getTitleBackgroundColor()) : that.getTitleBackgroundColor() != null)) {
      return false;
    }
    if ((getAdapter() != null ? !getAdapter().equals(that.getAdapter()) : that.getAdapter() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Eight terms follow super.hashCode(), each as 31 * result + term with int wraparound, and an
    // Integer contributes its own value. Take h = super.hashCode(), no listeners, a null title and
    // adapter, and a titleTextColor of 5. After the listener and title steps the value is h *
    // 31^5. The color step gives h * 31^6 + 5, and the two remaining null steps give h * 31^8 + 5
    // * 31^2 = h * 31^8 + 4805.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getTitleTextColor() != null ? getTitleTextColor().hashCode() : 0);
    _result = 31 * _result + (getTitleBackgroundColor() != null ? getTitleBackgroundColor().hashCode() : 0);
    _result = 31 * _result + (getAdapter() != null ? getAdapter().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the four attributes and then the superclass text. The listeners are not printed.
    return "PopularCategoryHolder_{" +
        "title=" + getTitle() +
        ", titleTextColor=" + getTitleTextColor() +
        ", titleBackgroundColor=" + getTitleBackgroundColor() +
        ", adapter=" + getAdapter() +
        "}" + super.toString();
  }
}
