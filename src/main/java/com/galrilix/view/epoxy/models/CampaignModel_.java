/*
 * Extends CampaignModel into an Epoxy model with chainable setters for the banner URL, banner info
 * and click listener, plus optional bound, unbound and visibility callbacks. Each setter calls
 * onMutation before it writes. handlePreBind and handlePostBind check that the state is unchanged
 * since the model was added to a controller, so fields must be set before addTo and left alone
 * during bind. equals and hashCode combine the superclass result, whether each callback is
 * present, and the three data fields. Epoxy uses these to tell changed models from unchanged ones.
 * reset clears every field to null and then resets the superclass.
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
import com.galrilix.model.PromoteBannerInfo;
import com.mirevex.galrilix2.R;

public class CampaignModel_ extends CampaignModel
    implements GeneratedModel<CampaignModel.Holder> {
  /**
   * These lifecycle callbacks are null when unset. Only their presence counts in equals and
   * hashCode, so replacing one non-null listener with another does not make two models unequal.
   */
  public OnModelBoundListener<CampaignModel_, CampaignModel.Holder> onModelBoundListener;
  public OnModelUnboundListener<CampaignModel_, CampaignModel.Holder> onModelUnboundListener;
  public OnModelVisibilityStateChangedListener<CampaignModel_, CampaignModel.Holder> onModelVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<CampaignModel_, CampaignModel.Holder> onModelVisibilityChangedListener;

  /**
   * The superclass unbind runs first, then the unbound listener is told, if one is set.
   */
  @Override
  public void unbind(CampaignModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * After the superclass adds the model, addWithDebugValidation registers it with the controller,
   * which the later validateStateHasNotChangedSinceAdded checks depend on.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Equal only when both are CampaignModel_, the superclass equals holds, and each of the four
   * callbacks is set on both or unset on both. The URL, banner info and click listener must also
   * be equal or both null. Example: two models with the same URL and info, one with a bound
   * listener and one without, are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CampaignModel_)) return false;
    if (!super.equals(o)) return false;
    CampaignModel_ that = (CampaignModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (campaignImgUrl != null ? !campaignImgUrl.equals(that.campaignImgUrl) : that.campaignImgUrl != null) {
      return false;
    }
    if (promoteBannerInfo != null ? !promoteBannerInfo.equals(that.promoteBannerInfo) : that.promoteBannerInfo != null) {
      return false;
    }
    if (onCampaignClickListener != null ? !onCampaignClickListener.equals(that.onCampaignClickListener) : that.onCampaignClickListener != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds with the usual multiply-by-31 step. Each callback adds 1 or 0, which keeps the hash in
   * line with equals, since equals compares only whether a callback is present.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (campaignImgUrl != null ? campaignImgUrl.hashCode() : 0);
    result = 31 * result + (promoteBannerInfo != null ? promoteBannerInfo.hashCode() : 0);
    result = 31 * result + (onCampaignClickListener != null ? onCampaignClickListener.hashCode() : 0);
    return result;
  }

  /**
   * Runs after binding. The bound listener gets the holder and adapter position first, then the
   * check fails if any field changed during the bind call.
   */
  @Override
  public void handlePostBind(final CampaignModel.Holder object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * banner url
   */
  public CampaignModel_ setCampaignImgUrl(String campaignImgUrl) {
    // onMutation runs before the assignment, so a change to a model already added to a controller
    // is caught before the field differs.
    onMutation();
    this.campaignImgUrl = campaignImgUrl;
    return this;
  }

  /**
   * banner info
   */
  public CampaignModel_ setPromoteBannerInfo(PromoteBannerInfo promoteBannerInfo) {
    onMutation();
    this.promoteBannerInfo = promoteBannerInfo;
    return this;
  }

  public CampaignModel_ setOnCampaignClickListener(OnCampaignClickListener onCampaignClickListener) {
    onMutation();
    this.onCampaignClickListener = onCampaignClickListener;
    return this;
  }

  /**
   * The listener is told before the superclass handles the event. It takes the holder ahead of the
   * four numbers, the reverse of this method's parameter order.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CampaignModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Lists only the three data fields, not the callbacks, then appends the superclass string.
   */
  @Override
  public String toString() {
    return "CampaignModel_{" +
        "campaignImgUrl=" + campaignImgUrl +
        ", " + "promoteBannerInfo=" + promoteBannerInfo +
        ", " + "onCampaignClickListener=" + onCampaignClickListener +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CampaignModel.Holder object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears all callbacks and data fields to null before super.reset, and returns this so calls can
   * be chained.
   */
  @Override
  public CampaignModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    campaignImgUrl = null;
    promoteBannerInfo = null;
    onCampaignClickListener = null;
    super.reset();
    return this;
  }

  /**
   * This layout is used unless layout(int) sets another.
   */
  @Override
  public int getDefaultLayout() {
    return R.layout.daily_deals_list_banner;
  }

  @Override
  public CampaignModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used. A plain Holder is created.
    return new CampaignModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CampaignModel.Holder object,
      final int position) {
    // Before binding, checks that the model's state still matches what was recorded when it was
    // added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

/**
 * This override and each one below it call the superclass and return this typed as CampaignModel_,
 * so base-class calls can be chained with this class's setters.
 */
@Override
public CampaignModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

@Override
public CampaignModel_ show() {
  super.show();
  return this;
}
@Override
public CampaignModel_ show(boolean show) {
  super.show(show);
  return this;
}
@Override
public CampaignModel_ hide() {
  super.hide();
  return this;
}

@Override
public CampaignModel_ layout(int layoutRes) {
  super.layout(layoutRes);
  return this;
}
@Override
public CampaignModel_ id(long id) {
  super.id(id);
  return this;
}
@Override
public CampaignModel_ id(long id1, long id2) {
  super.id(id1, id2);
  return this;
}
@Override
public CampaignModel_ id(CharSequence key) {
  super.id(key);
  return this;
}
@Override
public CampaignModel_ id(CharSequence key, long id2) {
  super.id(key, id2);
  return this;
}
@Override
public CampaignModel_ id(CharSequence key, CharSequence... otherKeys) {
  super.id(key, otherKeys);
  return this;
}
@Override
public CampaignModel_ id(Number... keys) {
  super.id(keys);
  return this;
}
}
