/*
 * Keeps the controller's two automatically managed models, the brand empty row and the loading
 * footer, fixed between builds. Each resetAutoModels call first checks that the controller fields
 * still hold the exact objects saved by the previous reset, with ids -1 and -2. It then installs
 * fresh models with those ids and saves them for the next check.
 */
package com.galrilix.brand.brandwall.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.popular.adapter.trendingrating.PopularLoadingFooterModel_;

public class BrandWallEpoxyController_EpoxyHelper extends ControllerHelper<BrandWallEpoxyController> {
  public final BrandWallEpoxyController controller;

  public EpoxyModel<?> brandEmptyModel;

  public EpoxyModel<?> loadingFooterModel;

  public BrandWallEpoxyController_EpoxyHelper(BrandWallEpoxyController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    brandEmptyModel = controller.brandEmptyModel;
    loadingFooterModel = controller.loadingFooterModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(brandEmptyModel, controller.brandEmptyModel, "brandEmptyModel", -1);
    validateSameModel(loadingFooterModel, controller.loadingFooterModel, "loadingFooterModel", -2);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Identity is compared first, so reassigning a field throws even if the new model is equal. The
   * id is compared with the fixed fallback id only when the object is unchanged.
   */
  private void validateSameModel(EpoxyModel<?> savedModel, EpoxyModel<?> currentModel,
      String fieldName, int fallbackId) {
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else if (currentModel != null && currentModel.id() != fallbackId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id"
          + " changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation must run before the fields are replaced, because it compares the current fields
    // with those saved last time.
    validateModelsHaveNotChanged();
    controller.brandEmptyModel = new BrandEmptyModel_();
    controller.brandEmptyModel.id(-1L);
    controller.loadingFooterModel = new PopularLoadingFooterModel_();
    controller.loadingFooterModel.id(-2L);
    saveModelsForNextValidation();
  }
}
