/*
 * Extends TodaySpecialHolder into an Epoxy model with fluent setters, optional lifecycle listeners
 * and value-based equality. Every setter calls onMutation before it changes state. handlePreBind
 * and handlePostBind check that the state still matches what addTo recorded, so a model altered
 * after being added to a controller, or during its own bind, fails. equals and hashCode compare
 * the two lists, the click listener, the adapter view, the layout flag and the background color,
 * which Epoxy uses when diffing. For the four listener fields they compare only whether each one
 * is set. reset returns all of these to defaults.
 */
package com.galrilix.categorylist.adapter.today;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.categorylist.RsStoreContract;
import com.galrilix.model.HomeCategoryList;
import com.galrilix.view.epoxy.models.TsHomeSmallModel;
import com.mirevex.galrilix2.R;

import java.util.List;

public class TodaySpecialHolder_ extends TodaySpecialHolder implements GeneratedModel<TodaySpecialHolder.Holder> {
  /**
   * Each lifecycle callback fires only when it is non-null.
   */
  public OnModelBoundListener<TodaySpecialHolder_, TodaySpecialHolder.Holder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TodaySpecialHolder_, TodaySpecialHolder.Holder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<TodaySpecialHolder_, TodaySpecialHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TodaySpecialHolder_, TodaySpecialHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public int getDefaultLayout() {
    // This layout is used unless layout(int) supplies another resource.
    return R.layout.adapter_ts_large_base;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the model with the controller, and the later
    // validateStateHasNotChangedSinceAdded checks compare against that record.
    addWithDebugValidation(controller);
  }

  /**
   * The overrides returning TodaySpecialHolder_ only delegate, so chained calls keep this subtype
   * and can reach the setters below.
   */
  @Override
  @SuppressWarnings({
    "unchecked",
    "deprecation"
  })
  public TodaySpecialHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "deprecation"
  })
  public TodaySpecialHolder_ show() {
    super.show();
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "deprecation"
  })
  public TodaySpecialHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public TodaySpecialHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TodaySpecialHolder.Holder createNewHolder(ViewParent parent) {
    // Returns a fresh, empty Holder and does not use parent.
    return new TodaySpecialHolder.Holder();
  }

  @Override
  public TodaySpecialHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Each id overload only delegates. Epoxy matches models across builds by id.
   */
  @Override
  public TodaySpecialHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodaySpecialHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TodaySpecialHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodaySpecialHolder_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TodaySpecialHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TodaySpecialHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TodaySpecialHolder_ reset() {
    // Clears every listener and field so a reused model carries over nothing: the lists become
    // null, the flag false and the color 0. super.reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTodaySpecialList(null);
    super.setSecondaryList(null);
    this.onTodaySpecialClickListener = null;
    this.adapterView = null;
    this.useLargeLayout = false;
    super.setBackgroundColor(0);
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TodaySpecialHolder.Holder object,
      final int position) {
    // Throws with this message if any setter changed the model between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TodaySpecialHolder.Holder holder, int position) {
    // The bound listener runs before the check below, so a listener that mutates the model fails
    // it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(TodaySpecialHolder.Holder holder) {
    // The superclass unbind finishes before the listener is told, so the listener sees an already
    // unbound holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TodaySpecialHolder.Holder holder) {
    // Unlike unbind, the listener here is called before the superclass handles the change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TodaySpecialHolder.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public TodaySpecialHolder_ todaySpecialListBeans(
      List<HomeCategoryList.TodaySpecialListBean> todaySpecialList) {
    // onMutation comes before the change, so Epoxy can reject editing a model already added to a
    // controller before any field is touched.
    onMutation();
    super.setTodaySpecialList(todaySpecialList);
    return this;
  }

  public TodaySpecialHolder_ todaySubSpecialListBeans(
      List<HomeCategoryList.TodaySpecialListBean> secondaryList) {
    // The setter name differs from the field it fills, secondaryList. toString reports it under
    // the setter name.
    onMutation();
    super.setSecondaryList(secondaryList);
    return this;
  }

  public TodaySpecialHolder_ onTodaySpecialClickListener(
      TsHomeSmallModel.OnTodaySpecialClickListener onTodaySpecialClickListener) {
    onMutation();
    this.onTodaySpecialClickListener = onTodaySpecialClickListener;
    return this;
  }

  public TodaySpecialHolder_ mainView(RsStoreContract.AdapterView adapterView) {
    onMutation();
    this.adapterView = adapterView;
    return this;
  }

  /**
   * Sets useLargeLayout. reset returns it to false.
   */
  public TodaySpecialHolder_ isLargeMode(boolean useLargeLayout) {
    onMutation();
    this.useLargeLayout = useLargeLayout;
    return this;
  }

  /**
   * The color is a plain int, and reset sets it back to 0.
   */
  public TodaySpecialHolder_ backGroundColor(int backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TodaySpecialHolder_)) {
      return false;
    }
    // super.equals compares the base model's own fields before the ones checked here.
    if (!super.equals(o)) {
      return false;
    }
    TodaySpecialHolder_ that = (TodaySpecialHolder_) o;
    // Only whether each listener is present counts, not which instance it is.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // List.equals compares element by element, so the result depends on
    // TodaySpecialListBean.equals.
    if (getTodaySpecialList() != null ? !getTodaySpecialList().equals(that.getTodaySpecialList()) : that.getTodaySpecialList() != null) {
      return false;
    }
    if (getSecondaryList() != null ? !getSecondaryList().equals(that.getSecondaryList()) : that.getSecondaryList() != null) {
      return false;
    }
    // Compared with equals, so if the listener type keeps Object's identity equality, passing a
    // new instance makes the models unequal.
    if (onTodaySpecialClickListener != null ? !onTodaySpecialClickListener.equals(that.onTodaySpecialClickListener) : that.onTodaySpecialClickListener != null) {
      return false;
    }
    if (adapterView != null ? !adapterView.equals(that.adapterView) : that.adapterView != null) {
      return false;
    }
    // A change in the layout flag alone makes the models unequal.
    if (useLargeLayout != that.useLargeLayout) {
      return false;
    }
    if (getBackgroundColor() != that.getBackgroundColor()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, in the same order. For example, two models that differ
    // only in useLargeLayout get hashes that differ by exactly 31: the flag adds 1 or 0, and the
    // color step multiplies by 31 once more.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTodaySpecialList() != null ? getTodaySpecialList().hashCode() : 0);
    result = 31 * result + (getSecondaryList() != null ? getSecondaryList().hashCode() : 0);
    result = 31 * result + (onTodaySpecialClickListener != null ? onTodaySpecialClickListener.hashCode() : 0);
    result = 31 * result + (adapterView != null ? adapterView.hashCode() : 0);
    result = 31 * result + (useLargeLayout ? 1 : 0);
    result = 31 * result + getBackgroundColor();
    return result;
  }

  @Override
  public String toString() {
    // The labels use the setter names instead of the field names, and super.toString is appended
    // after the closing brace.
    return "TodaySpecialHolder_{"
        + "todaySpecialListBeans=" + getTodaySpecialList()
        + ", todaySubSpecialListBeans=" + getSecondaryList()
        + ", onTodaySpecialClickListener=" + onTodaySpecialClickListener
        + ", mainView=" + adapterView
        + ", isLargeMode=" + useLargeLayout
        + ", backGroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }
}
