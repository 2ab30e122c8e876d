/*
 * Lets an Epoxy controller build, diff and bind a branch-store row on top of
 * StoreDetailBranchModel. A controller fills attributes through the chained setters, each of which
 * runs onMutation before storing its value, and then calls addTo, which keeps the model's state
 * for debug validation. handlePreBind and handlePostBind recheck that state around binding, so a
 * change between add and bind, or during bind, is reported. equals and hashCode fold in every
 * attribute the base exposes, but listener-typed values count only as present or absent.
 */
package com.galrilix.storedetail.tab.branchstore;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.base.fragment.mvvm.BaseDataModel;
import com.galrilix.model.AvailableInfo;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of StoreDetailBranchModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class StoreDetailBranchModel_ extends StoreDetailBranchModel implements GeneratedModel<ViewBindingHolder>, StoreDetailBranchModelBuilder {
  /**
   * Optional hook run after each bind. onBind sets it and reset clears it; equals and hashCode see
   * it only as set or unset.
   */
  private OnModelBoundListener<StoreDetailBranchModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional hook run after the base unbind, set through onUnbind.
   */
  private OnModelUnboundListener<StoreDetailBranchModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives Epoxy visibility-state codes before the base class does; set through the listener
   * overload of onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<StoreDetailBranchModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives visible sizes and percentages before the base class does; set through the listener
   * overload of onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<StoreDetailBranchModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public StoreDetailBranchModel_() {
    super();
  }

  /**
   * The model is added first and only then passed to addWithDebugValidation. When the controller
   * has debug validation on, that call keeps the model's hash as added. The checks in
   * handlePreBind and handlePostBind compare against that hash, so this order matters.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the view is bound. A model whose hash no longer matches the one kept at add time
   * fails here with the first message, meaning it was changed after the controller took it.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the second check. A listener that changes an attribute during
   * the bind therefore fails with the "during the bind call" message instead of going unnoticed.
   */
  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Calls onMutation like the attribute setters do, because whether a listener is set feeds equals
   * and hashCode. Passing null removes the hook.
   */
  public StoreDetailBranchModel_ onBind(OnModelBoundListener<StoreDetailBranchModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs before the listener, the reverse of the visibility hooks. The listener
   * sees whatever state the base unbind leaves behind.
   */
  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Same pattern as onBind: onMutation first, and null removes the hook.
   */
  public StoreDetailBranchModel_ onUnbind(OnModelUnboundListener<StoreDetailBranchModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener runs first and the base class second, so the listener sees the model before the
   * base reacts to the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public StoreDetailBranchModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StoreDetailBranchModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Same order as onVisibilityStateChanged. The listener gets the values first, in
   * height-then-width order, and then the base class gets them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public StoreDetailBranchModel_ onVisibilityChanged(OnModelVisibilityChangedListener<StoreDetailBranchModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each attribute has a setter and a getter with the same name. The setter calls onMutation,
   * writes through the base setter and returns this, so calls can be chained.
   */
  public StoreDetailBranchModel_ chId(Integer chId) {
    onMutation();
    super.setChId(chId);
    return this;
  }

  /**
   * Reads straight from the base with no default applied, so an Integer attribute that was never
   * set comes back null.
   */
  public Integer chId() {
    return super.getChId();
  }

  public StoreDetailBranchModel_ branchAddress(String branchAddress) {
    onMutation();
    super.setBranchAddress(branchAddress);
    return this;
  }

  public String branchAddress() {
    return super.getBranchAddress();
  }

  /**
   * lat and lng are boxed Doubles that equals compares with Double.equals. As a result NaN equals
   * NaN, while 0.0 differs from -0.0.
   */
  public StoreDetailBranchModel_ lat(Double lat) {
    onMutation();
    super.setLat(lat);
    return this;
  }

  public Double lat() {
    return super.getLat();
  }

  public StoreDetailBranchModel_ lng(Double lng) {
    onMutation();
    super.setLng(lng);
    return this;
  }

  public Double lng() {
    return super.getLng();
  }

  /**
   * Compared through the ReportTo type's own equals, so that type decides whether two models match
   * on this attribute.
   */
  public StoreDetailBranchModel_ reportTo(RsStoreInfo.ProductInfoBean.BranchBean.ReportTo reportTo) {
    onMutation();
    super.setReportTo(reportTo);
    return this;
  }

  public RsStoreInfo.ProductInfoBean.BranchBean.ReportTo reportTo() {
    return super.getReportTo();
  }

  public StoreDetailBranchModel_ branchPhone(String branchPhone) {
    onMutation();
    super.setBranchPhone(branchPhone);
    return this;
  }

  public String branchPhone() {
    return super.getBranchPhone();
  }

  /**
   * A primitive boolean, unlike the boxed attributes. It can't be null, equals compares it with
   * !=, and hashCode counts it as 1 or 0.
   */
  public StoreDetailBranchModel_ displayPhone(boolean displayPhone) {
    onMutation();
    super.setDisplayPhone(displayPhone);
    return this;
  }

  public boolean displayPhone() {
    return super.getDisplayPhone();
  }

  public StoreDetailBranchModel_ displayMapBtn(boolean displayMapBtn) {
    onMutation();
    super.setDisplayMapBtn(displayMapBtn);
    return this;
  }

  public boolean displayMapBtn() {
    return super.getDisplayMapBtn();
  }

  /**
   * A boxed Integer compared with Integer.equals. Setting 1000 from two separate boxes still
   * counts as equal, even outside the small-value cache.
   */
  public StoreDetailBranchModel_ takeawayAvailable(Integer takeawayAvailable) {
    onMutation();
    super.setTakeawayAvailable(takeawayAvailable);
    return this;
  }

  public Integer takeawayAvailable() {
    return super.getTakeawayAvailable();
  }

  public StoreDetailBranchModel_ bookingAvailable(Integer bookingAvailable) {
    onMutation();
    super.setBookingAvailable(bookingAvailable);
    return this;
  }

  public Integer bookingAvailable() {
    return super.getBookingAvailable();
  }

  /**
   * The String attributes compare with String.equals, which is case-sensitive. An empty string
   * differs from null.
   */
  public StoreDetailBranchModel_ otherStoreTitle(String otherStoreTitle) {
    onMutation();
    super.setOtherStoreTitle(otherStoreTitle);
    return this;
  }

  public String otherStoreTitle() {
    return super.getOtherStoreTitle();
  }

  public StoreDetailBranchModel_ otherStorePhone(String otherStorePhone) {
    onMutation();
    super.setOtherStorePhone(otherStorePhone);
    return this;
  }

  public String otherStorePhone() {
    return super.getOtherStorePhone();
  }

  public StoreDetailBranchModel_ otherStoreTime(String otherStoreTime) {
    onMutation();
    super.setOtherStoreTime(otherStoreTime);
    return this;
  }

  public String otherStoreTime() {
    return super.getOtherStoreTime();
  }

  public StoreDetailBranchModel_ otherStoreProhibits(String otherStoreProhibits) {
    onMutation();
    super.setOtherStoreProhibits(otherStoreProhibits);
    return this;
  }

  public String otherStoreProhibits() {
    return super.getOtherStoreProhibits();
  }

  public StoreDetailBranchModel_ otherStoreCard(String otherStoreCard) {
    onMutation();
    super.setOtherStoreCard(otherStoreCard);
    return this;
  }

  public String otherStoreCard() {
    return super.getOtherStoreCard();
  }

  public StoreDetailBranchModel_ otherStoreServiceCharge(String otherStoreServiceCharge) {
    onMutation();
    super.setOtherStoreServiceCharge(otherStoreServiceCharge);
    return this;
  }

  public String otherStoreServiceCharge() {
    return super.getOtherStoreServiceCharge();
  }

  public StoreDetailBranchModel_ otherStoreClosedStatement(String otherStoreClosedStatement) {
    onMutation();
    super.setOtherStoreClosedStatement(otherStoreClosedStatement);
    return this;
  }

  public String otherStoreClosedStatement() {
    return super.getOtherStoreClosedStatement();
  }

  public StoreDetailBranchModel_ otherStoreLine(String otherStoreLine) {
    onMutation();
    super.setOtherStoreLine(otherStoreLine);
    return this;
  }

  public String otherStoreLine() {
    return super.getOtherStoreLine();
  }

  public StoreDetailBranchModel_ otherStoreWebsiteLink(String otherStoreWebsiteLink) {
    onMutation();
    super.setOtherStoreWebsiteLink(otherStoreWebsiteLink);
    return this;
  }

  public String otherStoreWebsiteLink() {
    return super.getOtherStoreWebsiteLink();
  }

  public StoreDetailBranchModel_ otherStoreFacebookLink(String otherStoreFacebookLink) {
    onMutation();
    super.setOtherStoreFacebookLink(otherStoreFacebookLink);
    return this;
  }

  public String otherStoreFacebookLink() {
    return super.getOtherStoreFacebookLink();
  }

  public StoreDetailBranchModel_ otherStoreServiceOtherNotice(String otherStoreServiceOtherNotice) {
    onMutation();
    super.setOtherStoreServiceOtherNotice(otherStoreServiceOtherNotice);
    return this;
  }

  public String otherStoreServiceOtherNotice() {
    return super.getOtherStoreServiceOtherNotice();
  }

  public StoreDetailBranchModel_ otherStoreServiceLastTime(String otherStoreServiceLastTime) {
    onMutation();
    super.setOtherStoreServiceLastTime(otherStoreServiceLastTime);
    return this;
  }

  public String otherStoreServiceLastTime() {
    return super.getOtherStoreServiceLastTime();
  }

  public StoreDetailBranchModel_ mProductKind(Integer mProductKind) {
    onMutation();
    super.setMProductKind(mProductKind);
    return this;
  }

  public Integer mProductKind() {
    return super.getMProductKind();
  }

  /**
   * Only whether a listener is set counts toward equals and hashCode. Swapping one listener for
   * another leaves two equal models equal, so Epoxy's diffing won't rebind for that change alone.
   */
  public StoreDetailBranchModel_ mListener(StoreDetailBranchModel.StoreDetailBranchListener mListener) {
    onMutation();
    super.setMListener(mListener);
    return this;
  }

  public StoreDetailBranchModel.StoreDetailBranchListener mListener() {
    return super.getMListener();
  }

  /**
   * Unlike dataListener, dataType is compared by value through BaseDataModel.equals.
   */
  public StoreDetailBranchModel_ dataType(BaseDataModel dataType) {
    onMutation();
    super.setDataType(dataType);
    return this;
  }

  public BaseDataModel dataType() {
    return super.getDataType();
  }

  /**
   * Follows the same presence-only rule as mListener: this wildcard-typed listener is never
   * compared by value.
   */
  public StoreDetailBranchModel_ dataListener(StoreDetailBranchModel.StoreDetailModelListener<? extends BaseDataModel> dataListener) {
    onMutation();
    super.setDataListener(dataListener);
    return this;
  }

  public StoreDetailBranchModel.StoreDetailModelListener<? extends BaseDataModel> dataListener() {
    return super.getDataListener();
  }

  /**
   * Compared through AvailableInfo.equals, so that class's equality decides whether a change here
   * makes the models differ.
   */
  public StoreDetailBranchModel_ available(AvailableInfo available) {
    onMutation();
    super.setAvailable(available);
    return this;
  }

  public AvailableInfo available() {
    return super.getAvailable();
  }

  /**
   * The id overloads pass straight through to EpoxyModel without calling onMutation themselves.
   * They return this typed as this class, so a chain such as id(x).chId(y) keeps access to the
   * attribute setters.
   */
  @Override
  public StoreDetailBranchModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide follow the same pass-through pattern. Calling
   * layout(int) replaces the resource that getDefaultLayout supplies for this model.
   */
  @Override
  public StoreDetailBranchModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreDetailBranchModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreDetailBranchModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears the four hooks before the base reset runs, so a reused model starts with no listeners.
   * The attributes are left to whatever the base reset does.
   */
  @Override
  public StoreDetailBranchModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * Supplies the layout used whenever layout(int) was not called on this model.
   */
  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_store_detail_branch;
  }

  /**
   * Checks run from cheapest to most specific: identity, then type, then the base fields through
   * super.equals, then each attribute in declaration order. It returns at the first mismatch.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreDetailBranchModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreDetailBranchModel_ that = (StoreDetailBranchModel_) o;
    // The hooks compare by presence only, so two models that each hold a different bound listener
    // still pass this test.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // A null-safe check: a null on one side matches only a null on the other, and otherwise the
    // value's own equals decides.
    if ((getChId() != null ? !getChId().equals(that.getChId()) : that.getChId() != null)) {
      return false;
    }
    if ((getBranchAddress() != null ? !getBranchAddress().equals(that.getBranchAddress()) : that.getBranchAddress() != null)) {
      return false;
    }
    if ((getLat() != null ? !getLat().equals(that.getLat()) : that.getLat() != null)) {
      return false;
    }
    if ((getLng() != null ? !getLng().equals(that.getLng()) : that.getLng() != null)) {
      return false;
    }
    if ((getReportTo() != null ? !getReportTo().equals(that.getReportTo()) : that.getReportTo() != null)) {
      return false;
    }
    if ((getBranchPhone() != null ? !getBranchPhone().equals(that.getBranchPhone()) : that.getBranchPhone() != null)) {
      return false;
    }
    // A plain != on primitives, so there is no null case here.
    if ((getDisplayPhone() != that.getDisplayPhone())) {
      return false;
    }
    if ((getDisplayMapBtn() != that.getDisplayMapBtn())) {
      return false;
    }
    if ((getTakeawayAvailable() != null ? !getTakeawayAvailable().equals(that.getTakeawayAvailable()) : that.getTakeawayAvailable() != null)) {
      return false;
    }
    if ((getBookingAvailable() != null ? !getBookingAvailable().equals(that.getBookingAvailable()) : that.getBookingAvailable() != null)) {
      return false;
    }
    if ((getOtherStoreTitle() != null ? !getOtherStoreTitle().equals(that.getOtherStoreTitle()) : that.getOtherStoreTitle() != null)) {
      return false;
    }
    if ((getOtherStorePhone() != null ? !getOtherStorePhone().equals(that.getOtherStorePhone()) : that.getOtherStorePhone() != null)) {
      return false;
    }
    if ((getOtherStoreTime() != null ? !getOtherStoreTime().equals(that.getOtherStoreTime()) : that.getOtherStoreTime() != null)) {
      return false;
    }
    if ((getOtherStoreProhibits() != null ? !getOtherStoreProhibits().equals(that.getOtherStoreProhibits()) : that.getOtherStoreProhibits() != null)) {
      return false;
    }
    if ((getOtherStoreCard() != null ? !getOtherStoreCard().equals(that.getOtherStoreCard()) : that.getOtherStoreCard() != null)) {
      return false;
    }
    if ((getOtherStoreServiceCharge() != null ? !getOtherStoreServiceCharge().equals(that.getOtherStoreServiceCharge()) : that.getOtherStoreServiceCharge() != null)) {
      return false;
    }
    if ((getOtherStoreClosedStatement() != null ? !getOtherStoreClosedStatement().equals(that.getOtherStoreClosedStatement()) : that.getOtherStoreClosedStatement() != null)) {
      return false;
    }
    if ((getOtherStoreLine() != null ? !getOtherStoreLine().equals(that.getOtherStoreLine()) : that.getOtherStoreLine() != null)) {
      return false;
    }
    if ((getOtherStoreWebsiteLink() != null ? !getOtherStoreWebsiteLink().equals(that.getOtherStoreWebsiteLink()) : that.getOtherStoreWebsiteLink() != null)) {
      return false;
    }
    if ((getOtherStoreFacebookLink() != null ? !getOtherStoreFacebookLink().equals(that.getOtherStoreFacebookLink()) : that.getOtherStoreFacebookLink() != null)) {
      return false;
    }
    if ((getOtherStoreServiceOtherNotice() != null ? !getOtherStoreServiceOtherNotice().equals(that.getOtherStoreServiceOtherNotice()) : that.getOtherStoreServiceOtherNotice() != null)) {
      return false;
    }
    if ((getOtherStoreServiceLastTime() != null ? !getOtherStoreServiceLastTime().equals(that.getOtherStoreServiceLastTime()) : that.getOtherStoreServiceLastTime() != null)) {
      return false;
    }
    if ((getMProductKind() != null ? !getMProductKind().equals(that.getMProductKind()) : that.getMProductKind() != null)) {
      return false;
    }
    // mListener and dataListener compare by presence only, like the four hooks above.
    if (((getMListener() == null) != (that.getMListener() == null))) {
      return false;
    }
    if ((getDataType() != null ? !getDataType().equals(that.getDataType()) : that.getDataType() != null)) {
      return false;
    }
    if (((getDataListener() == null) != (that.getDataListener() == null))) {
      return false;
    }
    if ((getAvailable() != null ? !getAvailable().equals(that.getAvailable()) : that.getAvailable() != null)) {
      return false;
    }
    return true;
  }

  /**
   * Starts from the base hash and folds in each term as 31 * result + term, in the same order
   * equals uses, so equal models hash equally. Example: with a base hash of 7 and only the bound
   * hook set, the first step gives 31*7+1 = 218, and the unset unbound hook then gives 218*31 =
   * 6758. Int arithmetic wraps on overflow without error.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null attribute adds 0 and a set listener adds 1. Changing which listener is set never
    // moves the hash, so the hash-based bind checks can't see that change either.
    _result = 31 * _result + (getChId() != null ? getChId().hashCode() : 0);
    _result = 31 * _result + (getBranchAddress() != null ? getBranchAddress().hashCode() : 0);
    _result = 31 * _result + (getLat() != null ? getLat().hashCode() : 0);
    _result = 31 * _result + (getLng() != null ? getLng().hashCode() : 0);
    _result = 31 * _result + (getReportTo() != null ? getReportTo().hashCode() : 0);
    _result = 31 * _result + (getBranchPhone() != null ? getBranchPhone().hashCode() : 0);
    _result = 31 * _result + (getDisplayPhone() ? 1 : 0);
    _result = 31 * _result + (getDisplayMapBtn() ? 1 : 0);
    _result = 31 * _result + (getTakeawayAvailable() != null ? getTakeawayAvailable().hashCode() : 0);
    _result = 31 * _result + (getBookingAvailable() != null ? getBookingAvailable().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreTitle() != null ? getOtherStoreTitle().hashCode() : 0);
    _result = 31 * _result + (getOtherStorePhone() != null ? getOtherStorePhone().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreTime() != null ? getOtherStoreTime().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreProhibits() != null ? getOtherStoreProhibits().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreCard() != null ? getOtherStoreCard().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreServiceCharge() != null ? getOtherStoreServiceCharge().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreClosedStatement() != null ? getOtherStoreClosedStatement().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreLine() != null ? getOtherStoreLine().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreWebsiteLink() != null ? getOtherStoreWebsiteLink().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreFacebookLink() != null ? getOtherStoreFacebookLink().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreServiceOtherNotice() != null ? getOtherStoreServiceOtherNotice().hashCode() : 0);
    _result = 31 * _result + (getOtherStoreServiceLastTime() != null ? getOtherStoreServiceLastTime().hashCode() : 0);
    _result = 31 * _result + (getMProductKind() != null ? getMProductKind().hashCode() : 0);
    _result = 31 * _result + (getMListener() != null ? 1 : 0);
    _result = 31 * _result + (getDataType() != null ? getDataType().hashCode() : 0);
    _result = 31 * _result + (getDataListener() != null ? 1 : 0);
    _result = 31 * _result + (getAvailable() != null ? getAvailable().hashCode() : 0);
    return _result;
  }

  /**
   * Lists every attribute, printing mListener and dataListener through their own toString, then
   * appends the base class string. Nulls print as "null", and the four hooks are not listed.
   */
  @Override
  public String toString() {
    return "StoreDetailBranchModel_{" +
        "chId=" + getChId() +
        ", branchAddress=" + getBranchAddress() +
        ", lat=" + getLat() +
        ", lng=" + getLng() +
        ", reportTo=" + getReportTo() +
        ", branchPhone=" + getBranchPhone() +
        ", displayPhone=" + getDisplayPhone() +
        ", displayMapBtn=" + getDisplayMapBtn() +
        ", takeawayAvailable=" + getTakeawayAvailable() +
        ", bookingAvailable=" + getBookingAvailable() +
        ", otherStoreTitle=" + getOtherStoreTitle() +
        ", otherStorePhone=" + getOtherStorePhone() +
        ", otherStoreTime=" + getOtherStoreTime() +
        ", otherStoreProhibits=" + getOtherStoreProhibits() +
        ", otherStoreCard=" + getOtherStoreCard() +
        ", otherStoreServiceCharge=" + getOtherStoreServiceCharge() +
        ", otherStoreClosedStatement=" + getOtherStoreClosedStatement() +
        ", otherStoreLine=" + getOtherStoreLine() +
        ", otherStoreWebsiteLink=" + getOtherStoreWebsiteLink() +
        ", otherStoreFacebookLink=" + getOtherStoreFacebookLink() +
        ", otherStoreServiceOtherNotice=" + getOtherStoreServiceOtherNotice() +
        ", otherStoreServiceLastTime=" + getOtherStoreServiceLastTime() +
        ", mProductKind=" + getMProductKind() +
        ", mListener=" + getMListener() +
        ", dataType=" + getDataType() +
        ", dataListener=" + getDataListener() +
        ", available=" + getAvailable() +
        "}" + super.toString();
  }
}
