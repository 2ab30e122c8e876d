/*
 * Describes one Epoxy list row holding five strings (image URL, store name, verification date,
 * spot name, extra labels), two ints (store price, purchase id), a VerifyListListener and an arrow
 * flag. Each value is stored through a base setter and shown with the adapter_verify_item layout
 * in a VerifyListItemViewHolder. Callers chain the setters, then call addTo. equals and hashCode
 * cover all nine values plus which listener fields are set; they decide whether Epoxy rebinds the
 * row and back the change checks around each bind. reset returns every value to empty, 0, null or
 * false for reuse.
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

public class  VerifyItemModel_ extends VerifyItemModel implements GeneratedModel<VerifyItemModel.VerifyListItemViewHolder> {
  /**
   * Public and assigned directly, with null meaning no callback. Unlike these four, the listener
   * passed to listener() is compared with its own equals.
   */
  public OnModelBoundListener<VerifyItemModel_, VerifyItemModel.VerifyListItemViewHolder> onBoundListener_Epoxy_GeneratedModel;
  public OnModelUnboundListener<VerifyItemModel_, VerifyItemModel.VerifyListItemViewHolder> onUnboundListener_Epoxy_GeneratedModel;
  public OnModelVisibilityStateChangedListener<VerifyItemModel_, VerifyItemModel.VerifyListItemViewHolder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
  public OnModelVisibilityChangedListener<VerifyItemModel_, VerifyItemModel.VerifyListItemViewHolder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  /**
   * As in every setter here, onMutation runs before the write so that Epoxy's debug validation can
   * flag a change to a model already added to a controller. The listener is then held by the base
   * model and compared in equals.
   */
  public VerifyItemModel_ listener(VerifyListController.VerifyListListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public VerifyItemModel_ imageUrl(String urlStr) {
    onMutation();
    super.setImageUrl(urlStr);
    return this;
  }

  public VerifyItemModel_ storeName(String productName) {
    onMutation();
    super.setStoreName(productName);
    return this;
  }

  /**
   * The flag is stored in hasArrow and counted in hashCode as 1 or 0.
   */
  public VerifyItemModel_ hasArrow(boolean isShown) {
    onMutation();
    super.setHasArrow(isShown);
    return this;
  }

  public VerifyItemModel_ verificationDate(String date) {
    onMutation();
    super.setVerificationDate(date);
    return this;
  }

  public VerifyItemModel_ storePrice(int amount) {
    onMutation();
    super.setStorePrice(amount);
    return this;
  }

  public VerifyItemModel_ spotName(String productName) {
    onMutation();
    super.setSpotName(productName);
    return this;
  }

  public VerifyItemModel_ purchaseId(int storePrice) {
    onMutation();
    super.setPurchaseId(storePrice);
    return this;
  }

  public VerifyItemModel_ extraLabels(String extraLabels) {
    onMutation();
    super.setExtraLabels(extraLabels);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the hashCode after the add. Because that hash covers all nine
    // values, a later call to any setter here fails the bind-time checks when debug validation is
    // on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VerifyItemModel.VerifyListItemViewHolder object, final int position) {
    // Throws with this message if the hashCode no longer matches the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final VerifyItemModel.VerifyListItemViewHolder object, int position) {
    // The bound listener runs after the base bind and before the second check, so a change it
    // makes is caught too.
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VerifyItemModel_)) return false;
    if (!super.equals(o)) return false;
    VerifyItemModel_ that = (VerifyItemModel_) o;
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
    // Strings compare null-safely, with null matching only null. A model holding null and one
    // holding "" (what reset stores) are therefore unequal, yet both add 0 to hashCode, since
    // "".hashCode() is 0.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (getStoreName() != null ? !getStoreName().equals(that.getStoreName()) : that.getStoreName() != null) {
      return false;
    }
    if (getStorePrice() != that.getStorePrice()) {
      return false;
    }
    if (getVerificationDate() != null ? !getVerificationDate().equals(that.getVerificationDate()) : that.getVerificationDate() != null) {
      return false;
    }
    if (getSpotName() != null ? !getSpotName().equals(that.getSpotName()) : that.getSpotName() != null) {
      return false;
    }
    if (getExtraLabels() != null ? !getExtraLabels().equals(that.getExtraLabels()) : that.getExtraLabels() != null) {
      return false;
    }
    if (getPurchaseId() != that.getPurchaseId()) {
      return false;
    }
    // The listener is compared with its own equals. A new listener object on each build that does
    // not override equals makes otherwise identical models unequal, and Epoxy then rebinds the
    // row.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    if (getHasArrow() != that.getHasArrow()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Steps follow the order of equals, each multiplying by 31 with int wraparound. Worked
    // numbers: turning hasArrow from false to true raises the result by exactly 1, since it is the
    // last step. Raising purchaseId by 1 raises the result by 961 (31^2), since the listener and
    // hasArrow steps follow it.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getStoreName() != null ? getStoreName().hashCode() : 0);
    result = 31 * result + getStorePrice();
    result = 31 * result + (getVerificationDate() != null ? getVerificationDate().hashCode() : 0);
    result = 31 * result + (getSpotName() != null ? getSpotName().hashCode() : 0);
    result = 31 * result + (getExtraLabels() != null ? getExtraLabels().hashCode() : 0);
    result = 31 * result + getPurchaseId();
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    // Must stay in step with the hasArrow check in equals.
    result = 31 * result + (getHasArrow() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels such as mImgUrl and mCallback are fixed text; each value comes from the matching
    // getter, and the base toString is appended after the braces.
    return "VerifyItemModel_{"
        + "mImgUrl=" + getImageUrl()
        + ", mProductName=" + getStoreName()
        + ", mVerificationAmount=" + getStorePrice()
        + ", mVerificationDate=" + getVerificationDate()
        + ", mSpotName=" + getSpotName()
        + ", mExtraLabels=" + getExtraLabels()
        + ", mPurchaseId=" + getPurchaseId()
        + ", mCallback=" + getListener()
        + ", mIsHasArrow=" + getHasArrow()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      VerifyItemModel.VerifyListItemViewHolder object) {
    // The listener sees the new state before the base handler runs, and onVisibilityChanged below
    // keeps that order.
    if (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, VerifyItemModel.VerifyListItemViewHolder object) {
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  /**
   * parent is unused, and Epoxy attaches the new holder to the view inflated from the layout.
   */
  @Override
  public VerifyItemModel.VerifyListItemViewHolder createNewHolder(ViewParent parent) {
    return new VerifyItemModel.VerifyListItemViewHolder();
  }

  /**
   * These chaining overrides only call the base method and return this as VerifyItemModel_, so a
   * chain like hide().storeName(...) still reaches the setters above.
   */
  @Override
  public VerifyItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VerifyItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(VerifyItemModel.VerifyListItemViewHolder object) {
    // The base unbind runs before the unbound listener is called.
    super.unbind(object);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VerifyItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerifyItemModel_ reset() {
    // Only the four lifecycle listeners are cleared here; the listener passed to listener() is
    // cleared below with the other values.
    onBoundListener_Epoxy_GeneratedModel = null;
    onUnboundListener_Epoxy_GeneratedModel = null;
    onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    // Every field compared in equals is cleared here through the base setters before super.reset.
    // Strings become empty, ints 0, the listener null and the flag false.
    super.setImageUrl("");
    super.setStoreName("");
    super.setStorePrice(0);
    super.setVerificationDate("");
    super.setSpotName("");
    super.setExtraLabels("");
    super.setPurchaseId(0);
    super.setListener(null);
    super.setHasArrow(false);
    // Runs last, after this class's values are cleared, to restore the base model state.
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used while layout has not been given a resource; layout(int) takes precedence.
    return R.layout.adapter_verify_item;
  }

  @Override
  public VerifyItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerifyItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VerifyItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerifyItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerifyItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VerifyItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerifyItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerifyItemModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }
}
