package com.galrilix.di

/**
 * Every module combined into one list, in this order, for Koin to load.
 */
val modules = listOf(prefModule, useCaseModule, viewModelModule, interactorModule, otherModule)
