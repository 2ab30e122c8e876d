/*
 * Extends ChannelIconModel into an Epoxy model for one channel entry, holding a channel bean, a
 * color value, a click listener and a boolean flag. Two setters store under other names:
 * setTitleColorRes writes through setTextColor and setFooter writes through setSpaced. equals,
 * hashCode and toString read these values back through getTextColor and getSpaced. Each setter
 * calls onMutation first, and the bind hooks check that nothing changed after addTo. reset clears
 * the bean and listener, sets the color to 0 and the flag to false, then resets the superclass.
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
import com.galrilix.model.HomeCategoryList;
import com.mirevex.galrilix2.R;

public class ChannelIconModel_ extends ChannelIconModel
    implements GeneratedModel<ChannelIconModel.Holder> {
  /**
   * These optional lifecycle callbacks are null when unset. Only whether each is present affects
   * equals and hashCode.
   */
  public OnModelBoundListener<ChannelIconModel_, ChannelIconModel.Holder> onModelBoundListener;
  public OnModelUnboundListener<ChannelIconModel_, ChannelIconModel.Holder> onModelUnboundListener;
  public OnModelVisibilityStateChangedListener<ChannelIconModel_, ChannelIconModel.Holder> onModelVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<ChannelIconModel_, ChannelIconModel.Holder> onModelVisibilityChangedListener;

  /**
   * The int goes unchanged to setTextColor. toString labels it titleColorRes, while equals and
   * hashCode use it as the int returned by getTextColor.
   */
  public ChannelIconModel_ setTitleColorRes(int titleColorRes) {
    onMutation();
    super.setTextColor(titleColorRes);
    return this;
  }

  @Override
  public void unbind(ChannelIconModel.Holder holder) {
    // Runs the superclass unbind before telling the unbound listener.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation follows the superclass add so the bind-time checks can compare
    // against the state at that point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * After superclass equality and callback presence, compares the channel bean by equals, the
   * color as an int, the click listener by equals, and the spaced flag. Example: two models with
   * identical beans and color, where one has footer true and the other false, are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelIconModel_)) return false;
    if (!super.equals(o)) return false;
    ChannelIconModel_ that = (ChannelIconModel_) o;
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
    if (channelsListBean != null ? !channelsListBean.equals(that.channelsListBean) : that.channelsListBean != null) {
      return false;
    }
    if (getTextColor() != that.getTextColor()) {
      return false;
    }
    if (onChannelClickListener != null ? !onChannelClickListener.equals(that.onChannelClickListener) : that.onChannelClickListener != null) {
      return false;
    }
    if (getSpaced() != that.getSpaced()) {
      return false;
    }
    return true;
  }

  /**
   * The spaced flag adds 1 or 0, the same way callback presence does. A null bean or listener adds
   * 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (channelsListBean != null ? channelsListBean.hashCode() : 0);
    result = 31 * result + getTextColor();
    result = 31 * result + (onChannelClickListener != null ? onChannelClickListener.hashCode() : 0);
    result = 31 * result + (getSpaced() ? 1 : 0);
    return result;
  }

  /**
   * Channel Info Bean
   */
  public ChannelIconModel_ setChannelsListBean(HomeCategoryList.ChannelsListBean channelsListBean) {
    // onMutation precedes the assignment so that changing a model already added to a controller is
    // caught.
    onMutation();
    this.channelsListBean = channelsListBean;
    return this;
  }

  /**
   * Stored through setSpaced. equals, hashCode and toString use getSpaced(), and toString labels
   * that value footer.
   */
  public ChannelIconModel_ setFooter(boolean footer) {
    onMutation();
    super.setSpaced(footer);
    return this;
  }

  /**
   * The bound listener gets the holder and position, then the check fails if binding altered any
   * field.
   */
  @Override
  public void handlePostBind(final ChannelIconModel.Holder object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Labels the getTextColor value titleColorRes, after its setter, and leaves the callbacks out of
   * the output.
   */
  @Override
  public String toString() {
    return "ChannelIconModel_{" +
        "channelsListBean=" + channelsListBean +
        ", " + "titleColorRes=" + getTextColor() +
        ", " + "onChannelClickListener=" + onChannelClickListener +
        ", " + "footer=" + getSpaced() +
        "}" + super.toString();
  }

  /**
   * Click Channel View
   */
  public ChannelIconModel_ setOnChannelClickListener(OnChannelClickListener onChannelClickListener) {
    // As with the other setters, onMutation runs before the listener is stored.
    onMutation();
    this.onChannelClickListener = onChannelClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelIconModel.Holder object) {
    // The listener is told before the superclass, and receives the holder ahead of the height and
    // width values.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelIconModel.Holder object) {
    // The listener sees the visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Callbacks, bean and listener go to null. The color is set to 0 and the flag to false through
   * the superclass setters, then super.reset runs and this is returned for chaining.
   */
  @Override
  public ChannelIconModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    channelsListBean = null;
    super.setTextColor(0);
    onChannelClickListener = null;
    super.setSpaced(false);
    super.reset();
    return this;
  }

/**
 * This override and the similar ones below call the superclass and return this typed as
 * ChannelIconModel_, so calls can be chained with this class's setters.
 */
@Override
public ChannelIconModel_ show() {
  super.show();
  return this;
}
@Override
public ChannelIconModel_ show(boolean show) {
  super.show(show);
  return this;
}

@Override
public ChannelIconModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

  @Override
  public int getDefaultLayout() {
    // This layout is used unless layout(int) supplies another.
    return R.layout.adapter_channel_item;
  }

  @Override
  public ChannelIconModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is unused, and a fresh Holder is returned.
    return new ChannelIconModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChannelIconModel.Holder object,
      final int position) {
    // Fails if any field changed between addTo and the start of binding at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

@Override
public ChannelIconModel_ hide() {
  super.hide();
  return this;
}

@Override
public ChannelIconModel_ layout(int layoutRes) {
  super.layout(layoutRes);
  return this;
}
@Override
public ChannelIconModel_ id(long id) {
  super.id(id);
  return this;
}
@Override
public ChannelIconModel_ id(long id1, long id2) {
  super.id(id1, id2);
  return this;
}
@Override
public ChannelIconModel_ id(CharSequence key) {
  super.id(key);
  return this;
}
@Override
public ChannelIconModel_ id(CharSequence key, long id2) {
  super.id(key, id2);
  return this;
}
@Override
public ChannelIconModel_ id(CharSequence key, CharSequence... otherKeys) {
  super.id(key, otherKeys);
  return this;
}
@Override
public ChannelIconModel_ id(Number... keys) {
  super.id(keys);
  return this;
}
}
