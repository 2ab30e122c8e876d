/*
 * Owns the controller's two automatic models, searchHeaderModel and loadingFooterModel. On each
 * resetAutoModels it first checks that the controller's fields still hold the instances it saved
 * last time, carrying ids -1 and -2. It then puts fresh models with those ids into the fields and
 * saves them for the next check.
 */
package com.galrilix.search.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.view.epoxy.models.LoadingFooterModel_;

public class SearchResultController_EpoxyHelper extends ControllerHelper<SearchResultController> {
  public final SearchResultController controller;

  public EpoxyModel searchHeaderModel;

  public EpoxyModel loadingFooterModel;

  public SearchResultController_EpoxyHelper(SearchResultController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // On the first call the saved fields are null, so the check passes only while the controller's
    // fields are also null.
    validateModelsHaveNotChanged();
    controller.searchHeaderModel = new SearchHeaderModel_();
    // These fixed ids are what validateSameModel checks against on the next reset.
    controller.searchHeaderModel.id(-1);
    controller.loadingFooterModel = new LoadingFooterModel_();
    controller.loadingFooterModel.id(-2);
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    searchHeaderModel = controller.searchHeaderModel;
    loadingFooterModel = controller.loadingFooterModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(searchHeaderModel, controller.searchHeaderModel, "searchHeaderModel", -1);
    validateSameModel(loadingFooterModel, controller.loadingFooterModel, "loadingFooterModel", -2);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel savedModel, EpoxyModel newModel,
      String fieldName, int fieldId) {
    // Compares references, so an equal but different instance still throws.
    if (savedModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }

    // A null model skips the id check.
    if (newModel != null && newModel.id() != fieldId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }
}
