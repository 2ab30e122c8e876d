package com.galrilix.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Every module combined into one list, in this order, for Koin to load.
 */
val modules = listOf(prefModule, useCaseModule, viewModelModule, interactorModule, otherModule)

/**
 * Starts Koin with the app context and [modules]; called once from MainApplication.onCreate.
 */
fun startKoinModules(context: Context) {
    startKoin {
        androidContext(context)
        modules(com.galrilix.di.modules)
    }
}
