/*
 * Extends CenterSingleTextModel into an Epoxy model that holds one text along with a height, a
 * text color and a click listener. setText5 writes the text field directly. Height, color and
 * listener are read through getters and cleared through superclass setters in reset. onMutation
 * guards the write, and the pre-bind and post-bind checks require that state stay unchanged once
 * addTo has run. equals and hashCode cover whether each callback is present, plus the text,
 * height, color and click listener.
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

public class CenterSingleTextModel_ extends CenterSingleTextModel
    implements GeneratedModel<CenterSingleTextModel.Holder> {
  /**
   * These optional lifecycle callbacks are null when unset. equals and hashCode look only at
   * whether each one is present.
   */
  public OnModelBoundListener<CenterSingleTextModel_, CenterSingleTextModel.Holder> onModelBoundListener;
  public OnModelUnboundListener<CenterSingleTextModel_, CenterSingleTextModel.Holder> onModelUnboundListener;
  public OnModelVisibilityStateChangedListener<CenterSingleTextModel_, CenterSingleTextModel.Holder> onModelVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<CenterSingleTextModel_, CenterSingleTextModel.Holder> onModelVisibilityChangedListener;

  /**
   * Stores into the inherited text field. equals, hashCode and toString all read it back as text.
   */
  public CenterSingleTextModel_ setText5(String text5) {
    onMutation();
    this.text = text5;
    return this;
  }

  @Override
  public void unbind(CenterSingleTextModel.Holder holder) {
    // The superclass unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers through addWithDebugValidation after the superclass add, so the bind-time state
    // checks have a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Beyond superclass equality and callback presence, compares text by equals, height and text
   * color as int values, and the click listener by equals, with both null counting as equal.
   * Example: two models with text "A", height 48 and the same color are equal only if their
   * listeners are equal or both absent.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CenterSingleTextModel_)) return false;
    if (!super.equals(o)) return false;
    CenterSingleTextModel_ that = (CenterSingleTextModel_) o;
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
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (getHeight() != that.getHeight()) {
      return false;
    }
    if (getTextColor() != that.getTextColor()) {
      return false;
    }
    if (getOnClickListener() != null ? !getOnClickListener().equals(that.getOnClickListener()) : that.getOnClickListener() != null) {
      return false;
    }
    return true;
  }

  /**
   * Height and color are ints added directly after the multiply by 31. A null text or listener
   * adds 0, matching equals, which treats two nulls as equal.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + getHeight();
    result = 31 * result + getTextColor();
    result = 31 * result + (getOnClickListener() != null ? getOnClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(final CenterSingleTextModel.Holder object, int position) {
    // The bound listener is told first, with the holder and position, and then the check fails if
    // the listener or bind changed any field.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Height, color and listener are read through getters, not fields, so the output shows what
    // those getters return.
    return "CenterSingleTextModel_{" +
        "text=" + text +
        ", " + "height=" + getHeight() +
        ", " + "textColor=" + getTextColor() +
        ", " + "onClickListener=" + getOnClickListener() +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CenterSingleTextModel.Holder object) {
    // The listener receives the holder before the visibility numbers, and the superclass then sees
    // the same values.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CenterSingleTextModel.Holder object) {
    // Passes the visibility state to the listener, if set, before the superclass handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CenterSingleTextModel_ reset() {
    // Callbacks and text go to null. Height and color are set to 0 and the click listener to null
    // through the superclass setters, before super.reset clears the base state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    text = null;
    super.setHeight(0);
    super.setTextColor(0);
    super.setOnClickListener(null);
    super.reset();
    return this;
  }

/**
 * This override and each similar one below call the superclass and return this typed as
 * CenterSingleTextModel_, so chained calls keep access to setText5.
 */
@Override
public CenterSingleTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

  @Override
  public int getDefaultLayout() {
    // This layout is used unless layout(int) overrides it.
    return R.layout.model_center_single_text;
  }

  @Override
  public CenterSingleTextModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored, and a new empty Holder is returned.
    return new CenterSingleTextModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CenterSingleTextModel.Holder object, final int position) {
    // Fails if the model changed between addTo and the start of binding at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

@Override
public CenterSingleTextModel_ show() {
  super.show();
  return this;
}
@Override
public CenterSingleTextModel_ show(boolean show) {
  super.show(show);
  return this;
}
@Override
public CenterSingleTextModel_ hide() {
  super.hide();
  return this;
}

@Override
public CenterSingleTextModel_ layout(int layoutRes) {
  super.layout(layoutRes);
  return this;
}
@Override
public CenterSingleTextModel_ id(long id) {
  super.id(id);
  return this;
}
@Override
public CenterSingleTextModel_ id(long id1, long id2) {
  super.id(id1, id2);
  return this;
}
@Override
public CenterSingleTextModel_ id(CharSequence key) {
  super.id(key);
  return this;
}
@Override
public CenterSingleTextModel_ id(CharSequence key, long id2) {
  super.id(key, id2);
  return this;
}
@Override
public CenterSingleTextModel_ id(CharSequence key, CharSequence... otherKeys) {
  super.id(key, otherKeys);
  return this;
}
@Override
public CenterSingleTextModel_ id(Number... keys) {
  super.id(keys);
  return this;
}
}
