package com.galrilix.popular.adapter

import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder

/**
 * The popular/brand holders subclass this name; it is the project's KotlinEpoxyHolder (same
 * bindView and lazy bind/bindView(id) lookups).
 */
typealias PopularEpoxyHolder = KotlinEpoxyHolder
