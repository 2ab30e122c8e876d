/*
 * Manages the controller's five auto-created models. resetAutoModels first checks that none was
 * replaced and none had its id changed, then assigns new instances with fixed ids -1 to -5 and
 * remembers them. The remembered references are what the next check compares against, so the
 * controller may configure these models but must never assign them.
 */
package com.galrilix.coffee.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.view.epoxy.models.BannerModel_;
import com.galrilix.view.epoxy.models.BlankFooterModel_;
import com.galrilix.view.epoxy.models.EmptyItemModel_;
import com.galrilix.view.epoxy.models.FilterModel_;
import com.galrilix.view.epoxy.models.LoadingFooterModel_;

public class CoffeeEpoxyController_EpoxyHelper extends ControllerHelper<CoffeeEpoxyController> {
  public final CoffeeEpoxyController controller;

  public EpoxyModel<?> filterModel;

  public EpoxyModel<?> emptyItemModel;

  public EpoxyModel<?> blankFooterModel;

  public EpoxyModel<?> bannerModel;

  public EpoxyModel<?> loadingFooterModel;

  public CoffeeEpoxyController_EpoxyHelper(CoffeeEpoxyController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // Validation must run before the new instances are assigned. On the first call the saved
    // fields and the controller fields are both still null, so every check passes.
    validateModelsHaveNotChanged();
    controller.filterModel = new FilterModel_();
    controller.filterModel.setId(-1);
    controller.emptyItemModel = new EmptyItemModel_();
    controller.emptyItemModel.setId(-2);
    controller.blankFooterModel = new BlankFooterModel_();
    controller.blankFooterModel.setId(-3);
    controller.bannerModel = new BannerModel_();
    controller.bannerModel.setId(-4);
    controller.loadingFooterModel = new LoadingFooterModel_();
    controller.loadingFooterModel.setId(-5);
    saveModelsForNextValidation();
  };

  private void saveModelsForNextValidation() {
    filterModel = controller.filterModel;
    emptyItemModel = controller.emptyItemModel;
    blankFooterModel = controller.blankFooterModel;
    bannerModel = controller.bannerModel;
    loadingFooterModel = controller.loadingFooterModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(filterModel, controller.filterModel, "filterModel", -1);
    validateSameModel(emptyItemModel, controller.emptyItemModel, "emptyItemModel", -2);
    validateSameModel(blankFooterModel, controller.blankFooterModel, "blankFooterModel", -3);
    validateSameModel(bannerModel, controller.bannerModel, "bannerModel", -4);
    validateSameModel(loadingFooterModel, controller.loadingFooterModel, "loadingFooterModel", -5);
    validateModelHashCodesHaveNotChanged(controller);
  };

  private void validateSameModel(EpoxyModel<?> originalModel, EpoxyModel<?> newModel,
      String fieldName, int defaultId) {
    // Compares identity, so even an equal replacement instance fails. Example: assigning
    // controller.filterModel = new FilterModel_() between builds throws with "#filterModel".
    if (originalModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else {
      // A kept model whose id was changed throws the second message, for example filterModel given
      // id 7 instead of -1.
      if(newModel != null && newModel.id() != defaultId) {
        throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
      }
    }
  };
}
