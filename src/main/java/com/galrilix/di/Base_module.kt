/*
 * Declares two Koin modules: prefModule is empty and otherModule supplies PagingParam.
 */
package com.galrilix.di

import com.galrilix.home.view.PagingParam
import org.koin.dsl.module

val prefModule = module {

}

val otherModule = module {
    // factory builds a new PagingParam for every injection instead of sharing one.
    factory { PagingParam() }
}
