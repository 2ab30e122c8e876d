/*
 * Refreshes the inventory controller's five fixed models between builds. resetAutoModels first
 * checks that each controller field still holds the instance and negative id set by the previous
 * reset, then stores a new model with a fixed id in each field. It copies those instances into
 * this helper's own fields, which are the state carried from one reset to the next. Validation
 * therefore has to run before the fields are replaced, and saving has to run after.
 */
package com.galrilix.order.invetory.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class InventoryViewController_EpoxyHelper extends ControllerHelper<InventoryViewController> {
  /**
   * Holds the instance last put into controller.inventoryAddCartModel, for a reference comparison
   * on the next reset; it is null until the first reset.
   */
  public EpoxyModel inventoryAddCartModel;

  public EpoxyModel inventoryItemModel;

  public EpoxyModel inventoryProductModel;

  public EpoxyModel inventorySelectTipModel;

  public EpoxyModel inventoryTipModel;

  /**
   * The controller whose model fields are checked and overwritten on every reset.
   */
  public final InventoryViewController controller;

  public InventoryViewController_EpoxyHelper(InventoryViewController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // Compares against the previous reset's instances. On the very first call both sides are null,
    // so the reference check passes and the id check is skipped.
    validateModelsHaveNotChanged();

    // Each field gets its own negative id, -1 through -5, which keeps it stable across builds;
    // validateSameModel later expects exactly these numbers.
    controller.inventoryProductModel = new InventoryProductModel_();
    controller.inventoryProductModel.id(-1);

    controller.inventoryItemModel = new InventoryRowItemModel_();
    controller.inventoryItemModel.id(-2);

    controller.inventoryAddCartModel = new InventoryAddCartModel_();
    controller.inventoryAddCartModel.id(-3);

    // inventorySelectTipModel and inventoryTipModel are both InventoryTipModel_, so only their
    // ids, -4 and -5, tell them apart.
    controller.inventorySelectTipModel = new InventoryTipModel_();
    controller.inventorySelectTipModel.id(-4);

    controller.inventoryTipModel = new InventoryTipModel_();
    controller.inventoryTipModel.id(-5);

    // This must come after every assignment above; otherwise the next validation would compare the
    // new instances with stale ones and throw.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    inventoryProductModel = controller.inventoryProductModel;
    inventoryItemModel = controller.inventoryItemModel;
    inventoryAddCartModel = controller.inventoryAddCartModel;
    inventorySelectTipModel = controller.inventorySelectTipModel;
    inventoryTipModel = controller.inventoryTipModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(inventoryProductModel, controller.inventoryProductModel, "inventoryProductModel", -1);
    validateSameModel(inventoryItemModel, controller.inventoryItemModel, "inventoryItemModel", -2);
    validateSameModel(inventoryAddCartModel, controller.inventoryAddCartModel, "inventoryAddCartModel", -3);
    validateSameModel(inventorySelectTipModel, controller.inventorySelectTipModel, "inventorySelectTipModel", -4);
    validateSameModel(inventoryTipModel, controller.inventoryTipModel, "inventoryTipModel", -5);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Throws if the field now points to a different object than the one saved, or to the same object
   * with a changed id. For example, a model reset with id -3 whose id was later set to 7 fails the
   * second check.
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
