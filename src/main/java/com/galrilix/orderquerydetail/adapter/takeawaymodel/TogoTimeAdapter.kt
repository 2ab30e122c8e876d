/*
 * Fixed adapter that creates one PickTimeModel_ per available date at construction, with diffing
 * on and ids built from the list index.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import com.airbnb.epoxy.EpoxyAdapter

class TogoTimeAdapter(
    availableDates: List<Long>,
    selectedDate: Long,
    listener: TogoPickTimeModel.OnPickTimeListener
) : EpoxyAdapter() {

    init {
        enableDiffing()
        for (i in availableDates.indices) {
            // Only a date equal to a non-zero selectedDate is marked, so 0 marks none.
            addModel(
                PickTimeModel_()
                    .id("PickTimeModel_$i")
                    .availableDate(availableDates[i])
                    .isSelected(selectedDate != 0L && availableDates[i] == selectedDate)
                    .listener(listener)
            )
        }
    }
}
