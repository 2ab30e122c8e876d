/*
 * Manages five Epoxy models held in fields of RsStoreViewController, each with a fixed negative id
 * from -1 to -5. resetAutoModels first checks that each controller field still holds the instance
 * saved at the previous reset, with its original id. It then replaces every field with a fresh
 * model and records the new instances in this helper. The saved copies are what the next reset
 * compares against, so the order of validate, reassign and save must be kept.
 */
package com.galrilix.categorylist.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.view.epoxy.models.BannerModel_;
import com.galrilix.view.epoxy.models.EmptyItemModel_;
import com.galrilix.view.epoxy.models.ErrorRetryModel_;
import com.galrilix.view.epoxy.models.FilterModel_;
import com.galrilix.view.epoxy.models.LoadingFooterModel_;

public class RsStoreViewController_EpoxyHelper extends ControllerHelper<RsStoreViewController> {
  public final RsStoreViewController controller;

  /**
   * Last instance handed to controller.emptyItemModel, null before the first reset; the four
   * fields below play the same role for their models.
   */
  public EpoxyModel emptyItemModel;

  public EpoxyModel filterModel;

  public EpoxyModel loadingFooterModel;

  public EpoxyModel bannerModel;

  public EpoxyModel errorRetryModel;

  public RsStoreViewController_EpoxyHelper(RsStoreViewController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // Must run before the fields are overwritten, or a reassignment or id change made since the
    // last reset would be silently replaced instead of caught.
    validateModelsHaveNotChanged();
    controller.emptyItemModel = new EmptyItemModel_();
    controller.emptyItemModel.id(-1L);
    controller.filterModel = new FilterModel_();
    controller.filterModel.id(-2L);
    controller.loadingFooterModel = new LoadingFooterModel_();
    controller.loadingFooterModel.id(-3L);
    controller.bannerModel = new BannerModel_();
    controller.bannerModel.id(-4L);
    controller.errorRetryModel = new ErrorRetryModel_();
    controller.errorRetryModel.id(-5L);
    // Saving only after all five ids are set means the next validation compares against these
    // exact instances and ids.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    emptyItemModel = controller.emptyItemModel;
    filterModel = controller.filterModel;
    loadingFooterModel = controller.loadingFooterModel;
    bannerModel = controller.bannerModel;
    errorRetryModel = controller.errorRetryModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(emptyItemModel, controller.emptyItemModel, "emptyItemModel", -1);
    validateSameModel(filterModel, controller.filterModel, "filterModel", -2);
    validateSameModel(loadingFooterModel, controller.loadingFooterModel, "loadingFooterModel", -3);
    validateSameModel(bannerModel, controller.bannerModel, "bannerModel", -4);
    validateSameModel(errorRetryModel, controller.errorRetryModel, "errorRetryModel", -5);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel, String modelName,
      int id) {
    // Reference comparison, not equals: a different model with identical content assigned to the
    // field still fails.
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. "
          + "The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
    // A null current model skips the id check; the int id widens to long, so -3 matches a model
    // given id -3L in resetAutoModels.
    if (currentModel != null && currentModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. "
          + "The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
  }
}
