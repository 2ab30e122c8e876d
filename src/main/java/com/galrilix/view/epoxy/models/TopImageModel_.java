/*
 * Wraps TopImageModel so an EpoxyController can show a header image inflated from
 * rank_special_header, with the image URL as its only own state. withImgUrl writes the URL through
 * the base setter after onMutation, and the same URL drives equals, hashCode and toString. Debug
 * validation records the state at addTo and rechecks it before and after bind. Four optional
 * listener fields are called from the bind, unbind and visibility callbacks and are cleared by
 * reset.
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

public class TopImageModel_ extends TopImageModel
    implements GeneratedModel<TopImageModel.Holder> {
  /**
   * Optional post-bind callback; like the other three listener fields, only whether it is set
   * affects equality.
   */
  public OnModelBoundListener<TopImageModel_, TopImageModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TopImageModel_, TopImageModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<TopImageModel_, TopImageModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TopImageModel_, TopImageModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Once the base add has run, the model's current hash is recorded so later checks can detect
    // edits.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopImageModel_)) return false;
    // Fields held by the base class must match before the URL is compared.
    if (!super.equals(o)) return false;
    TopImageModel_ that = (TopImageModel_) o;
    // Replacing one non-null listener with another leaves two models equal, since only presence is
    // checked.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // URLs are compared as exact strings, so a trailing slash or different letter case makes them
    // unequal, while two null URLs match.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // With no listeners and a null URL, the steps above yield 31^4 times the base hash, and this
    // step multiplies by 31 once more and adds 0.
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    return result;
  }

  public TopImageModel_ withImgUrl(String imgUrl) {
    // onMutation comes before the URL is stored, so a change after the model was added is reported
    // before state changes.
    onMutation();
    super.setImageUrl(imgUrl);
    return this;
  }

  @Override
  public void handlePostBind(final TopImageModel.Holder object, int position) {
    // The bound listener runs before the check below, so any change it makes to the model is
    // detected.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, TopImageModel.Holder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      // The external listener hears the change before the base class handles it.
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopImageModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TopImageModel_ reset() {
    // The listeners and the URL are cleared before the base reset runs, so a reused instance
    // carries none of its earlier values.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    super.setImageUrl(null);
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    // The label reads imgUrl, matching the setter name, although the value comes from getImageUrl.
    return "TopImageModel_{" +
        "imgUrl=" + getImageUrl() +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    // Default header layout, which layout(int) can replace.
    return R.layout.rank_special_header;
  }

  @Override
  public TopImageModel_ hide() {
    // This method and the id, layout, show and spanSizeOverride overloads below only forward to
    // the base class and return this typed as TopImageModel_, so chains of calls keep the subclass
    // type.
    super.hide();
    return this;
  }

  @Override
  public TopImageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopImageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopImageModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopImageModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public TopImageModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopImageModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopImageModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopImageModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TopImageModel.Holder createNewHolder(ViewParent parent) {
    // A new empty holder is created for each view; the parent argument is ignored.
    return new TopImageModel.Holder();
  }

  @Override
  public void unbind(TopImageModel.Holder object) {
    // The base class releases the holder first, and only then is the unbound listener notified.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TopImageModel.Holder object, final int position) {
    // Checks for edits made after addTo but before binding; the holder argument is not used.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
