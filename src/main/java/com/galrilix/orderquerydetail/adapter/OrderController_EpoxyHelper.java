/*
 * Manages the order-detail controller's single-text, write-off and image models as fixed
 * instances. Each reset first confirms that the controller's three fields still hold the instances
 * and ids saved last time. It then assigns new models with ids -1, -2 and -3 and saves them in
 * this helper for the next comparison.
 */
package com.galrilix.orderquerydetail.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderImageModel_;
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderSingleTextModel_;
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderWriteOffModel_;

public class OrderController_EpoxyHelper extends ControllerHelper<OrderController> {
  /**
   * Copy of controller.orderImageModel from the last reset; it is null until then.
   */
  public EpoxyModel orderImageModel;

  public EpoxyModel orderSingleTextModel;

  public EpoxyModel orderWriteOffModel;

  public final OrderController controller;

  public OrderController_EpoxyHelper(OrderController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // On the first reset both the saved and current values are null, so both checks pass.
    validateModelsHaveNotChanged();

    // The order of assignment does not matter, but each id must equal the one
    // validateModelsHaveNotChanged passes for that field.
    controller.orderSingleTextModel = new OrderSingleTextModel_();
    controller.orderSingleTextModel.id(-1);

    controller.orderWriteOffModel = new OrderWriteOffModel_();
    controller.orderWriteOffModel.id(-2);

    controller.orderImageModel = new OrderImageModel_();
    controller.orderImageModel.id(-3);

    // Saving must follow the assignments so the next reset compares against these exact instances.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    orderSingleTextModel = controller.orderSingleTextModel;
    orderWriteOffModel = controller.orderWriteOffModel;
    orderImageModel = controller.orderImageModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(orderSingleTextModel, controller.orderSingleTextModel, "orderSingleTextModel", -1);
    validateSameModel(orderWriteOffModel, controller.orderWriteOffModel, "orderWriteOffModel", -2);
    validateSameModel(orderImageModel, controller.orderImageModel, "orderImageModel", -3);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Reference inequality means code reassigned the field. A same instance with another id, for
   * example a write-off model set to 9 instead of -2, also throws.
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
