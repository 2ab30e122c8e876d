/*
 * Manages the controller's mAddCardButtonModel and mCardListModel fields: each resetAutoModels
 * checks that they are still the saved instances with ids -1 and -2, then replaces them with new
 * models carrying those ids and saves the new ones. A field assigned directly, or given a
 * different id, throws IllegalStateException on the next reset.
 */
package com.galrilix.setting.creditcard.list;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.order.adapter.AddCreditCardButtonModel_;

public class SetCardListController_EpoxyHelper extends ControllerHelper<SetCardListController> {
  public final SetCardListController controller;

  public EpoxyModel mAddCardButtonModel;

  public EpoxyModel mCardListModel;

  public SetCardListController_EpoxyHelper(SetCardListController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.mAddCardButtonModel = new AddCreditCardButtonModel_();
    // The long ids -1L and -2L match the int fieldId values -1 and -2 later, because the int is
    // widened to long before the != comparison.
    controller.mAddCardButtonModel.id(-1L);
    controller.mCardListModel = new SetCardListModel_();
    controller.mCardListModel.id(-2L);
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    mAddCardButtonModel = controller.mAddCardButtonModel;
    mCardListModel = controller.mCardListModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(mAddCardButtonModel, controller.mAddCardButtonModel, "mAddCardButtonModel", -1);
    validateSameModel(mCardListModel, controller.mCardListModel, "mCardListModel", -2);
    // The same-instance checks run before the hash-code check for both fields.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel savedModel, EpoxyModel newModel,
      String fieldName, int fieldId) {
    // Reference inequality fails even when the replacement model would compare equal.
    if (savedModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }

    // A null field is allowed past the id check; only a present model must keep its id.
    if (newModel != null && newModel.id() != fieldId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }
}
