/*
 * Describes one title row with a "more" action as an Epoxy model. Chainable setters store the
 * title, colours, badge URL, click listener, response data and tracking on fields of the parent
 * model, and Epoxy calls the bind, unbind and visibility hooks here as the row is shown. Each
 * setter calls onMutation first, so Epoxy's debug validation can catch a change made after the
 * model was added to a controller. equals and hashCode cover every stored field, so Epoxy's
 * diffing rebinds the row when any of them changes. The hash recorded in addTo is checked again
 * before and after each bind.
 */
package com.galrilix.view.epoxy.holders;

import com.galrilix.base.epoxy.ViewBindingHolder;
import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.tracking.Tracking;
import com.mirevex.galrilix2.R;

public class HorizontalTitleMoreHolder_ extends HorizontalTitleMoreHolder
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called after each bind with this model, the holder and its position; while it is null, nobody
   * is notified.
   */
  public OnModelBoundListener<HorizontalTitleMoreHolder_, ViewBindingHolder> boundListener;

  /**
   * Called after the base unbind has run for the holder.
   */
  public OnModelUnboundListener<HorizontalTitleMoreHolder_, ViewBindingHolder> unboundListener;

  /**
   * Receives each visibility state change before the base model handles it.
   */
  public OnModelVisibilityStateChangedListener<HorizontalTitleMoreHolder_, ViewBindingHolder> visibilityStateChangedListener;

  /**
   * Receives the visible percentages and pixel sizes before the base model handles them.
   */
  public OnModelVisibilityChangedListener<HorizontalTitleMoreHolder_, ViewBindingHolder> visibilityChangedListener;

  // Epoxy's own setter names, which the Kotlin controllers call.
  public HorizontalTitleMoreHolder_ adapter(EpoxyAdapter adapter) {
    onMutation();
    this.adapter = adapter;
    return this;
  }

  public HorizontalTitleMoreHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public HorizontalTitleMoreHolder_ tracking(Tracking.Builder tracking) {
    onMutation();
    this.tracking = tracking;
    return this;
  }

  public HorizontalTitleMoreHolder_ badgeIconUrl(String badgeIconUrl) {
    onMutation();
    this.badgeIconUrl = badgeIconUrl;
    return this;
  }

  public HorizontalTitleMoreHolder_ onHorizontalMoreClickListener(HorizontalTitleMoreHolder.OnHorizontalMoreClickListener onHorizontalMoreClickListener) {
    onMutation();
    this.onHorizontalMoreClickListener = onHorizontalMoreClickListener;
    return this;
  }

  public HorizontalTitleMoreHolder_ moreClickResponseData(Object moreClickResponseData) {
    onMutation();
    this.moreClickResponseData = moreClickResponseData;
    return this;
  }

  public HorizontalTitleMoreHolder_ titleTextColor(int titleTextColor) {
    onMutation();
    this.titleTextColor = titleTextColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ titleBackgroundColor(int titleBackgroundColor) {
    onMutation();
    this.titleBackgroundColor = titleBackgroundColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ moreTextColor(int moreTextColor) {
    onMutation();
    this.moreTextColor = moreTextColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ containerBackgroundColor(int containerBackgroundColor) {
    onMutation();
    this.containerBackgroundColor = containerBackgroundColor;
    return this;
  }

  /**
   * The set-prefixed forms below write the same fields as the short forms above, so either form
   * can be used; hasBottomBorder only has a set-prefixed form.
   */
  public HorizontalTitleMoreHolder_ setAdapter(EpoxyAdapter adapter) {
    onMutation();
    this.adapter = adapter;
    return this;
  }

  public HorizontalTitleMoreHolder_ setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public HorizontalTitleMoreHolder_ setMoreClickResponseData(
      Object moreClickResponseData) {
    onMutation();
    this.moreClickResponseData = moreClickResponseData;
    return this;
  }

  public HorizontalTitleMoreHolder_ setBadgeIconUrl(String badgeIconUrl) {
    onMutation();
    this.badgeIconUrl = badgeIconUrl;
    return this;
  }

  public HorizontalTitleMoreHolder_ setTitleBackgroundColor(int titleBackgroundColor) {
    onMutation();
    this.titleBackgroundColor = titleBackgroundColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ setTitleTextColor(int titleTextColor) {
    onMutation();
    this.titleTextColor = titleTextColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ setMoreTextColor(int moreTextColor) {
    onMutation();
    this.moreTextColor = moreTextColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ setContainerBackgroundColor(int containerBackgroundColor) {
    onMutation();
    this.containerBackgroundColor = containerBackgroundColor;
    return this;
  }

  public HorizontalTitleMoreHolder_ setOnHorizontalMoreClickListener(
      HorizontalTitleMoreHolder.OnHorizontalMoreClickListener onHorizontalMoreClickListener) {
    onMutation();
    this.onHorizontalMoreClickListener = onHorizontalMoreClickListener;
    return this;
  }

  public HorizontalTitleMoreHolder_ setHasBottomBorder(boolean hasBottomBorder) {
    onMutation();
    this.hasBottomBorder = hasBottomBorder;
    return this;
  }

  public HorizontalTitleMoreHolder_ setTracking(Tracking.Builder tracking) {
    onMutation();
    this.tracking = tracking;
    return this;
  }

  /**
   * Overridden only to keep the return type, so show can sit in the same call chain as the
   * setters.
   */
  @Override
  public HorizontalTitleMoreHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This check runs after the listener, so a listener that changes the model during bind is
    // caught here as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ViewBindingHolder object, int position) {
    // The hash recorded when the model was added must still match, so setters called between
    // adding and binding are reported before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Like show, both id forms return this model's type for chaining; the id is what Epoxy uses to
   * match models across rebuilds.
   */
  @Override
  public HorizontalTitleMoreHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorizontalTitleMoreHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ViewBindingHolder createNewHolder(android.view.ViewParent parent) {
    // Holder creation is left entirely to the base model.
    return super.createNewHolder(parent);
  }

  /**
   * The layout inflated for this row when no other layout is set on the model.
   */
  @Override
  public int getDefaultLayout() {
    return R.layout.rs_list_banner_gallery;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind runs first, so the listener is called only after the base model's unbind has
    // finished.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // Unlike unbind, the listener here runs before the base model reacts to the new state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    // Checks run in order: identity, type, base model state, listener presence, then each stored
    // field, so the first mismatch returns false without reading the rest.
    if (o == this) return true;
    if (!(o instanceof HorizontalTitleMoreHolder_)) return false;
    if (!super.equals(o)) return false;
    HorizontalTitleMoreHolder_ that = (HorizontalTitleMoreHolder_) o;
    // Listeners are compared by presence only
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // Reference fields use equals, with null matching only null; for example, a null title matches
    // only another null title. Ints and the boolean are compared by value.
    if (adapter != null ? !adapter.equals(that.adapter) : that.adapter != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (moreClickResponseData != null ? !moreClickResponseData.equals(that.moreClickResponseData) : that.moreClickResponseData != null) return false;
    if (badgeIconUrl != null ? !badgeIconUrl.equals(that.badgeIconUrl) : that.badgeIconUrl != null) return false;
    if (titleBackgroundColor != that.titleBackgroundColor) return false;
    if (titleTextColor != that.titleTextColor) return false;
    if (moreTextColor != that.moreTextColor) return false;
    if (containerBackgroundColor != that.containerBackgroundColor) return false;
    if (onHorizontalMoreClickListener != null ? !onHorizontalMoreClickListener.equals(that.onHorizontalMoreClickListener) : that.onHorizontalMoreClickListener != null) return false;
    if (hasBottomBorder != that.hasBottomBorder) return false;
    // rowCount and crossRowPosition have no setters here but still decide equality, so rows that
    // differ only in them are rebound.
    if (rowCount != that.rowCount) return false;
    if (crossRowPosition != that.crossRowPosition) return false;
    if (tracking != null ? !tracking.equals(that.tracking) : that.tracking != null) return false;
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base add, this records the current hash when debug validation is on, and the
    // pre-bind and post-bind checks later compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal models always hash alike. Each step multiplies by
    // 31 and adds the next field; for example, a base hash of 2 with a bound listener set gives 31
    // * 2 + 1 = 63.
    int result = super.hashCode();
    // Only presence counts here, matching equals: two models with different non-null bound
    // listeners each add 1 and keep the same hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (adapter != null ? adapter.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (moreClickResponseData != null ? moreClickResponseData.hashCode() : 0);
    result = 31 * result + (badgeIconUrl != null ? badgeIconUrl.hashCode() : 0);
    result = 31 * result + titleBackgroundColor;
    result = 31 * result + titleTextColor;
    result = 31 * result + moreTextColor;
    result = 31 * result + containerBackgroundColor;
    result = 31 * result + (onHorizontalMoreClickListener != null ? onHorizontalMoreClickListener.hashCode() : 0);
    result = 31 * result + (hasBottomBorder ? 1 : 0);
    result = 31 * result + rowCount;
    result = 31 * result + crossRowPosition;
    result = 31 * result + (tracking != null ? tracking.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the stored fields but not the four listeners, then appends the base model's own text.
    return "HorizontalTitleMoreHolder_{"
        + "adapter=" + adapter
        + ", title=" + title
        + ", moreClickResponseData=" + moreClickResponseData
        + ", badgeIconUrl=" + badgeIconUrl
        + ", titleBackgroundColor=" + titleBackgroundColor
        + ", titleTextColor=" + titleTextColor
        + ", moreTextColor=" + moreTextColor
        + ", containerBackgroundColor=" + containerBackgroundColor
        + ", onHorizontalMoreClickListener=" + onHorizontalMoreClickListener
        + ", hasBottomBorder=" + hasBottomBorder
        + ", rowCount=" + rowCount
        + ", crossRowPosition=" + crossRowPosition
        + ", tracking=" + tracking
        + "}"
        + super.toString();
  }
}
