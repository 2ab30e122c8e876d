/*
 * Keeps the three auto-model fields of MyEpoxyController under Epoxy's control. Before each model
 * build, resetAutoModels checks that the controller still holds the exact instances and ids it was
 * last given. It then installs fresh alert, user info and user action models with fixed negative
 * ids, and remembers them for the next check.
 */
package com.galrilix.my.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class MyEpoxyController_EpoxyHelper extends ControllerHelper<com.galrilix.my.adapter.MyEpoxyController> {
  public final MyEpoxyController controller;

  /**
   * Snapshots of the controller's fields taken at the last reset, used only for the identity
   * comparison below.
   */
  public EpoxyModel alertModel;

  public EpoxyModel userInfoModel;

  public EpoxyModel userActionModel;

  public MyEpoxyController_EpoxyHelper(MyEpoxyController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.alertModel = new AlertModel_();
    controller.alertModel.id(-1L);
    controller.userInfoModel = new UserInfoModel_();
    controller.userInfoModel.id(-2L);
    controller.userActionModel = new UserActionModel_();
    controller.userActionModel.id(-3L);
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    alertModel = controller.alertModel;
    userInfoModel = controller.userInfoModel;
    userActionModel = controller.userActionModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(alertModel, controller.alertModel, "alertModel", -1);
    validateSameModel(userInfoModel, controller.userInfoModel, "userInfoModel", -2);
    validateSameModel(userActionModel, controller.userActionModel, "userActionModel", -3);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel lastModel, EpoxyModel newModel, String fieldName, int id) {
    // The comparison is by reference, so even an equal model assigned by other code fails. A
    // matching instance is then checked for its id; for example, alertModel must still report -1.
    if (lastModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else if (newModel != null && newModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

}
