/*
 * Wraps RsShEpoxyModel for a history row that uses layout adapter_rs_query_item. Every chained
 * setter calls onMutation before writing its field, so Epoxy's checks can detect edits made after
 * the model was added. addTo records the model's state, and the pre-bind and post-bind hooks
 * compare against that record to detect changes. The bind and unbind hooks also call the optional
 * bound and unbound listeners. equals and hashCode decide whether a row counts as changed when the
 * list is diffed.
 */
package com.galrilix.orderquery.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.PurchaseList;
import com.mirevex.galrilix2.R;

public class RsShEpoxyModel_ extends RsShEpoxyModel implements GeneratedModel<ViewBindingHolder> {
  public OnModelBoundListener<RsShEpoxyModel_, ViewBindingHolder> onBoundListener;

  public OnModelUnboundListener<RsShEpoxyModel_, ViewBindingHolder> onUnboundListener;

  public OnModelVisibilityStateChangedListener<RsShEpoxyModel_, ViewBindingHolder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<RsShEpoxyModel_, ViewBindingHolder> onVisibilityChangedListener;

  @Override
  public EpoxyModel show(boolean isShown) {
    setShown(isShown);
    return this;
  }

  @Override
  public ViewBindingHolder createNewHolder(ViewParent parent) {
    return super.createNewHolder(parent);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_rs_query_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time; both validateStateHasNotChangedSinceAdded calls below
    // compare against this record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // The bound listener runs before this check, so a listener that mutates the model also causes
    // it to fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind runs first; the listener sees the holder afterward.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  public RsShEpoxyModel_ historyBean(PurchaseList.HistoryBean historyBean) {
    onMutation();
    this.historyBean = historyBean;
    return this;
  }

  public RsShEpoxyModel_ listener(HistoryListEpoxyController.OnOrderQueryListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public RsShEpoxyModel_ transactionCat(String transactionCat) {
    onMutation();
    this.transactionCat = transactionCat;
    return this;
  }

  public RsShEpoxyModel_ type(String type) {
    onMutation();
    this.type = type;
    return this;
  }

  public RsShEpoxyModel_ editModeClickListener(EditModeClickListener editModeClickListener) {
    onMutation();
    this.editModeClickListener = editModeClickListener;
    return this;
  }

  public RsShEpoxyModel_ isCheck(boolean isCheck) {
    onMutation();
    this.isCheck = isCheck;
    return this;
  }

  public RsShEpoxyModel_ isEditMode(boolean isEditMode) {
    onMutation();
    this.isEditMode = isEditMode;
    return this;
  }

  public RsShEpoxyModel_ setId(long id) {
    // This calls super.id directly, because calling this.id would re-enter the override below and
    // loop forever.
    super.id(id);
    return this;
  }

  public RsShEpoxyModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public RsShEpoxyModel_ setShown(boolean shown) {
    super.show(shown);
    return this;
  }

  /**
   * The override funnels into setId, so both entry points set the id through super.id.
   */
  @Override
  public EpoxyModel id(long id) {
    setId(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RsShEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    RsShEpoxyModel_ that = (RsShEpoxyModel_) o;
    // The four lifecycle listeners and historyBean count only as present or absent. Two models
    // holding different non-null beans but equal other fields are therefore equal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((historyBean == null) != (that.historyBean == null)) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (transactionCat != null ? !transactionCat.equals(that.transactionCat) : that.transactionCat != null) {
      return false;
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    if (editModeClickListener != null ? !editModeClickListener.equals(that.editModeClickListener) : that.editModeClickListener != null) {
      return false;
    }
    // rsShEpoxyClickListener is not compared here or hashed, so changing only that field leaves
    // the model equal.
    if (isCheck != that.isCheck) {
      return false;
    }
    if (isEditMode != that.isEditMode) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Nullable references add 1 if set and 0 if not. Flipping isCheck alone changes the result by
    // 31, since the isEditMode step multiplies once more by 31.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (historyBean != null ? 1 : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (transactionCat != null ? transactionCat.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (editModeClickListener != null ? editModeClickListener.hashCode() : 0);
    result = 31 * result + (isCheck ? 1 : 0);
    result = 31 * result + (isEditMode ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This omits the lifecycle listeners and rsShEpoxyClickListener and appends the base model's
    // text.
    return "RsShEpoxyModel_{"
        + "historyBean=" + historyBean
        + ", listener=" + listener
        + ", transactionCat=" + transactionCat
        + ", type=" + type
        + ", editModeClickListener=" + editModeClickListener
        + ", isCheck=" + isCheck
        + ", isEditMode=" + isEditMode
        + "}" + super.toString();
  }

  public RsShEpoxyModel_ rsShEpoxyClickListener(RsShEpoxyClickListener rsShEpoxyClickListener) {
    onMutation();
    this.rsShEpoxyClickListener = rsShEpoxyClickListener;
    return this;
  }
}
