/*
 * Manages the credit card title and add-card button models held by PaymentController.
 * resetAutoModels first checks that the controller still holds the instances this helper stored
 * last time, with ids -1 and -2 unchanged, and that the models' hash codes have not moved. It then
 * creates new models with those ids and stores them for the next call.
 */
package com.galrilix.order.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class PaymentController_EpoxyHelper extends ControllerHelper<com.galrilix.order.adapter.PaymentController> {
  public final PaymentController controller;

  public EpoxyModel mCreditCardTitleModel;

  public EpoxyModel mAddCreditCardModel;

  public PaymentController_EpoxyHelper(PaymentController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.mCreditCardTitleModel = new CreditCardTitleModel_();
    // The fixed negative ids keep the two models distinct and give each the same id on every
    // rebuild, so each row keeps its identity across builds.
    controller.mCreditCardTitleModel.id(-1L);
    controller.mAddCreditCardModel = new AddCreditCardButtonModel_();
    controller.mAddCreditCardModel.id(-2L);
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    mCreditCardTitleModel = controller.mCreditCardTitleModel;
    mAddCreditCardModel = controller.mAddCreditCardModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(mCreditCardTitleModel, controller.mCreditCardTitleModel, "mCreditCardTitleModel", -1);
    validateSameModel(mAddCreditCardModel, controller.mAddCreditCardModel, "mAddCreditCardModel", -2);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel lastModel, EpoxyModel newModel, String fieldName, int id) {
    // A null newModel paired with a null lastModel passes both checks.
    if (lastModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else if (newModel != null && newModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

}
