/*
 * Keeps the history list's loading footer, sort bar and tips models as fixed instances between
 * builds. Each reset checks the controller's three fields against the instances and ids saved last
 * time, replaces them with new models, and saves the new ones. Because the saved copies are what
 * the next check compares against, the check, the reassignment and the save must run in that
 * order.
 */
package com.galrilix.orderquery.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.view.epoxy.models.LoadingFooterModel_;

public class HistoryListEpoxyController_EpoxyHelper extends ControllerHelper<HistoryListEpoxyController> {
  /**
   * Instance last placed in controller.historySortBarModel; it is null before the first reset.
   */
  public EpoxyModel historySortBarModel;

  public EpoxyModel historyTipsModel;

  public EpoxyModel loadingFooterModel;

  public final HistoryListEpoxyController controller;

  public HistoryListEpoxyController_EpoxyHelper(HistoryListEpoxyController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // On the first reset the saved and current fields are both null, so nothing throws.
    validateModelsHaveNotChanged();

    // The footer model class comes from a shared view package. Its id -1, like -2 and -3 below,
    // must match the numbers passed to validateSameModel.
    controller.loadingFooterModel = new LoadingFooterModel_();
    controller.loadingFooterModel.id(-1);

    controller.historySortBarModel = new HistorySortBarModel_();
    controller.historySortBarModel.id(-2);

    controller.historyTipsModel = new HistoryTipsModel_();
    controller.historyTipsModel.id(-3);

    // Without this save, the next reset's reference check would fail for every field.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    loadingFooterModel = controller.loadingFooterModel;
    historySortBarModel = controller.historySortBarModel;
    historyTipsModel = controller.historyTipsModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(loadingFooterModel, controller.loadingFooterModel, "loadingFooterModel", -1);
    validateSameModel(historySortBarModel, controller.historySortBarModel, "historySortBarModel", -2);
    validateSameModel(historyTipsModel, controller.historyTipsModel, "historyTipsModel", -3);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * The first check catches code that assigns a field directly. The second catches a kept instance
   * whose id no longer matches; for example, the sort bar with id 5 instead of -2 throws.
   */
  private void validateSameModel(EpoxyModel<?> previous, EpoxyModel<?> current, String fieldName,
      int fieldId) {
    if (previous != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
        + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }

    if (current != null && current.id() != fieldId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
        + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }
}
