/*
 * Describes the header row of an Epoxy list. It holds two int totals, a period string and a
 * register date string, stored through base setters and shown with the adapter_verify_list_header
 * layout in a VerifyListHeaderViewHolder. Callers chain the four setters and then call addTo.
 * equals and hashCode cover these values and which listener fields are set; they decide when Epoxy
 * rebinds the header and back the change checks around each bind. reset sets the strings to empty
 * and the ints to 0 and clears the listeners so the instance can be reused.
 */
package com.galrilix.my.arpu.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

public class  VerifyListHeaderModel_ extends VerifyListHeaderModel implements GeneratedModel<VerifyListHeaderModel.VerifyListHeaderViewHolder> {
  /**
   * Public and assigned directly, with null meaning no callback; each is called from one lifecycle
   * method below.
   */
  public OnModelBoundListener<VerifyListHeaderModel_, VerifyListHeaderModel.VerifyListHeaderViewHolder> onBoundListener_Epoxy_GeneratedModel;
  public OnModelUnboundListener<VerifyListHeaderModel_, VerifyListHeaderModel.VerifyListHeaderViewHolder> onUnboundListener_Epoxy_GeneratedModel;
  public OnModelVisibilityStateChangedListener<VerifyListHeaderModel_, VerifyListHeaderModel.VerifyListHeaderViewHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
  public OnModelVisibilityChangedListener<VerifyListHeaderModel_, VerifyListHeaderModel.VerifyListHeaderViewHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * onMutation runs before each write in these four setters so that Epoxy's debug validation can
   * flag a change to a model already added. The order among the setters does not matter.
   */
  public VerifyListHeaderModel_ cumulativeAmount(int amount) {
    onMutation();
    super.setCumulativeAmount(amount);
    return this;
  }

  public VerifyListHeaderModel_ cumulativeCount(int count) {
    onMutation();
    super.setCumulativeCount(count);
    return this;
  }

  public VerifyListHeaderModel_ period(String period) {
    onMutation();
    super.setPeriod(period);
    return this;
  }

  public VerifyListHeaderModel_ registerDate(String registerDate) {
    onMutation();
    super.setRegisterDate(registerDate);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The hashCode recorded by addWithDebugValidation covers all four values, so the totals must
    // be set before addTo, not after.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VerifyListHeaderModel.VerifyListHeaderViewHolder object, final int position) {
    // Throws with this message if the hashCode no longer matches the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final VerifyListHeaderModel.VerifyListHeaderViewHolder object,
      int position) {
    // Called after the base bind and before the second check, so a listener that changes the model
    // is caught too.
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VerifyListHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    VerifyListHeaderModel_ that = (VerifyListHeaderModel_) o;
    // Listeners only count by whether they are set
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // Period and register date compare null-safely, with null matching only null. The two ints
    // compare by value, so both totals must match.
    if (getPeriod() != null ? !getPeriod().equals(that.getPeriod()) : that.getPeriod() != null) {
      return false;
    }
    if (getCumulativeAmount() != that.getCumulativeAmount()) {
      return false;
    }
    if (getCumulativeCount() != that.getCumulativeCount()) {
      return false;
    }
    if (getRegisterDate() != null ? !getRegisterDate().equals(that.getRegisterDate()) : that.getRegisterDate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Steps run in the equals order (period, amount, count, register date), each multiplying by
    // 31. Worked numbers: count enters with weight 31 and amount with weight 961. So amount 2 and
    // count 1 add 1953, while amount 1 and count 2 add 1023, and swapping the totals changes the
    // hash.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (getPeriod() != null ? getPeriod().hashCode() : 0);
    result = 31 * result + getCumulativeAmount();
    result = 31 * result + getCumulativeCount();
    result = 31 * result + (getRegisterDate() != null ? getRegisterDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels mAmount and mCount are printed for getCumulativeAmount and getCumulativeCount,
    // and the base toString follows the braces.
    return "VerifyListHeaderModel_{"
        + "mPeriod=" + getPeriod()
        + ", mAmount=" + getCumulativeAmount()
        + ", mCount=" + getCumulativeCount()
        + ", mRegisterDate=" + getRegisterDate()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      VerifyListHeaderModel.VerifyListHeaderViewHolder object) {
    // The listener sees the new state before the base handler runs, and the same holds in
    // onVisibilityChanged.
    if (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth,
      VerifyListHeaderModel.VerifyListHeaderViewHolder object) {
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  /**
   * parent is unused, and Epoxy attaches the new holder to the view inflated from the layout.
   */
  @Override
  public VerifyListHeaderModel.VerifyListHeaderViewHolder createNewHolder(ViewParent parent) {
    return new VerifyListHeaderModel.VerifyListHeaderViewHolder();
  }

  /**
   * These chaining overrides only call the base method and return this as VerifyListHeaderModel_,
   * so a chain like hide().period(...) still compiles.
   */
  @Override
  public VerifyListHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VerifyListHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(VerifyListHeaderModel.VerifyListHeaderViewHolder object) {
    // The base unbind runs before the unbound listener is called.
    super.unbind(object);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VerifyListHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ reset() {
    // The lifecycle listeners are cleared first, then the four values below, then the base state.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    // Strings go to empty and counters to 0 before super.reset, so a reused header shows no totals
    // from before.
    super.setPeriod("");
    super.setCumulativeAmount(0);
    super.setCumulativeCount(0);
    super.setRegisterDate("");
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used while layout has not been given a resource; layout(int) takes precedence.
    return R.layout.adapter_verify_list_header;
  }

  @Override
  public VerifyListHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerifyListHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerifyListHeaderModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }
}
