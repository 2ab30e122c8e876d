/*
 * Extends the filter header item with a title, a sort-visibility flag, two int values and a click
 * listener, plus four optional lifecycle callbacks for the Epoxy library. Each setter calls
 * onMutation and then writes a field or a base-class setter, returning this so setup can be
 * chained; setShowSort, chId and filterImageResId store through setSortVisible, setIconRes and
 * setFilterMode respectively. equals, hashCode and toString read those values back through the
 * matching getters. After addTo registers the model, the bind hooks check that this state has not
 * changed since.
 */
package com.galrilix.view.epoxy.models;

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

public class FilterModel_ extends FilterModel implements GeneratedModel<FilterModel.Holder> {
  /**
   * These optional callbacks are invoked only when non-null, and in equality they count only by
   * whether they are set.
   */
  public OnModelBoundListener<FilterModel_, FilterModel.Holder> boundListener;
  public OnModelUnboundListener<FilterModel_, FilterModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<FilterModel_, FilterModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<FilterModel_, FilterModel.Holder> visibilityChangedListener;

  public FilterModel_ setShowSort(boolean isShowSort) {
    // onMutation comes before the write so that the library can notice changes to a model it has
    // already taken in.
    this.onMutation();
    super.setSortVisible(isShowSort);
    return this;
  }

  public FilterModel_ setOnFilterClickListener(FilterModel.OnFilterClickListener onFilterClickListener) {
    this.onMutation();
    this.onFilterClickListener = onFilterClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterModel.Holder object) {
    if (visibilityChangedListener != null) {
      // The outside listener is told first, and the base class handles the event after it.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FilterModel_ reset() {
    // Clears every value the setters can change (title to null, sort hidden, both int values to 0,
    // no click listener) before the base reset runs.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    this.filterTitle = null;
    super.setSortVisible(false);
    super.setIconRes(0);
    super.setFilterMode(0);
    this.onFilterClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(FilterModel.Holder object) {
    // Base unbind runs first, and the unbound callback follows it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so that the library's debug validation captures the state as added,
    // for the bind-time checks to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterModel_)) return false;
    if (!super.equals(o)) return false;
    FilterModel_ that = (FilterModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // Unlike the callbacks, the title, sort flag, the two ints and the click listener are compared
    // by value; a click listener whose type lacks equals makes two otherwise identical models
    // differ whenever a new instance is supplied.
    if (filterTitle != null ? !filterTitle.equals(that.filterTitle) : that.filterTitle != null) return false;
    if (getSortVisible() != that.getSortVisible()) return false;
    if (getIconRes() != that.getIconRes()) return false;
    if (getFilterMode() != that.getFilterMode()) return false;
    if (onFilterClickListener != null ? !onFilterClickListener.equals(that.onFilterClickListener) : that.onFilterClickListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (filterTitle != null ? filterTitle.hashCode() : 0);
    result = 31 * result + (getSortVisible() ? 1 : 0);
    // Int values are added directly, and two more multiply-by-31 steps follow, so icon values 5
    // and 6 give hashes that differ by exactly 961; any overflow wraps silently.
    result = 31 * result + getIconRes();
    result = 31 * result + getFilterMode();
    result = 31 * result + (onFilterClickListener != null ? onFilterClickListener.hashCode() : 0);
    return result;
  }

  public FilterModel_ chId(int chId) {
    this.onMutation();
    super.setIconRes(chId);
    return this;
  }

  public FilterModel_ filterImageResId(int filterImageResId) {
    this.onMutation();
    super.setFilterMode(filterImageResId);
    return this;
  }

  public FilterModel_ setFilterTitle(String filterTitle) {
    this.onMutation();
    this.filterTitle = filterTitle;
    return this;
  }

  @Override
  public void handlePostBind(final FilterModel.Holder object, int position) {
    if (boundListener != null) {
      // The bound callback runs before the check, so any change it makes to this model is reported
      // as a change during bind.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Prints the title, the sort flag, the two int values and the click listener, each read the
    // same way equals reads it, followed by the base description.
    return "FilterModel_{"
        + "filterTitle=" + filterTitle
        + ", isShowSort=" + getSortVisible()
        + ", filterImageResId=" + getIconRes()
        + ", chID=" + getFilterMode()
        + ", onFilterClickListener=" + onFilterClickListener
        + "}"
        + super.toString();
  }

  @Override
  public FilterModel_ id(Number... ids) {
    // This override and the others below only delegate to the base method and return this, so
    // chains keep the FilterModel_ type.
    super.id(ids);
    return this;
  }

  @Override
  public FilterModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FilterModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout used when none is given through layout().
    return R.layout.adapter_main_store_list_sticky;
  }

  @Override
  public FilterModel.Holder createNewHolder(ViewParent parent) {
    return new FilterModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, FilterModel.Holder object,
      int position) {
    // Checks that nothing changed between adding the model and binding it; no callback runs here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FilterModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FilterModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public FilterModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }
}
