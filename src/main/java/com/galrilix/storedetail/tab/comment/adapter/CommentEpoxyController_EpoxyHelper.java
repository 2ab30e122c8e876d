/*
 * Manages three auto models of a CommentEpoxyController. resetAutoModels first checks that the
 * controller's fields still hold the instances this helper saved last time, with their fixed ids.
 * It then puts fresh models with ids -1, -2 and -3 into those fields and saves them for the next
 * check. Any direct reassignment or id change by other code therefore surfaces as an
 * IllegalStateException on the next reset.
 */
package com.galrilix.storedetail.tab.comment.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class CommentEpoxyController_EpoxyHelper extends ControllerHelper<CommentEpoxyController> {
    public final CommentEpoxyController controller;

    /**
     * Copies of the controller's model fields as of the last reset, compared by identity on the
     * next one.
     */
    public EpoxyModel<?> commentScoreModel;
    public EpoxyModel<?> commentMoreBtnModel;
    public EpoxyModel<?> commentSegmentModel;

    public CommentEpoxyController_EpoxyHelper(CommentEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // Runs before the new models are created, so it compares the previous reset's instances;
        // where neither side has been set yet, both are null and the checks pass.
        validateModelsHaveNotChanged();

        controller.commentScoreModel = new CommentScoreModel_();
        controller.commentScoreModel.id(-1L);
        controller.commentMoreBtnModel = new CommentMoreBtnModel_();
        controller.commentMoreBtnModel.id(-2L);
        controller.commentSegmentModel = new CommentSegmentModel_();
        controller.commentSegmentModel.id(-3L);

        saveModelsForNextValidation();
    }

    private void saveModelsForNextValidation() {
        commentScoreModel = controller.commentScoreModel;
        commentMoreBtnModel = controller.commentMoreBtnModel;
        commentSegmentModel = controller.commentSegmentModel;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(commentScoreModel, controller.commentScoreModel, "commentScoreModel", -1);
        validateSameModel(commentMoreBtnModel, controller.commentMoreBtnModel, "commentMoreBtnModel", -2);
        validateSameModel(commentSegmentModel, controller.commentSegmentModel, "commentSegmentModel", -3);
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void validateSameModel(EpoxyModel<?> modelBefore, EpoxyModel<?> modelAfter, String fieldName, int expectedId) {
        if (modelBefore != modelAfter) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. "
                    + "The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
        // A null model skips the id check, so the id rule applies only once a model has been set.
        if (modelAfter != null && modelAfter.id() != expectedId) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. "
                    + "The controller manages the ids of these models for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }
}
