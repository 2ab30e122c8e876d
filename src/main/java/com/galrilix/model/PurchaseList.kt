package com.galrilix.model

fun PurchaseList.ArpuUnregisteredBean.isEmpty(): Boolean {
  // Counts as empty if all fields equal defaults, or if action alone is empty.
  return this == PurchaseList.ArpuUnregisteredBean() || action.isEmpty()
}
