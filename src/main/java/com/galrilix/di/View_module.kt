/*
 * Declares Koin modules whose definitions are all factories, so each lookup builds a new instance
 * and nothing is shared between callers. Interactors and the use case are resolved from the graph
 * by type. Some view models also read values the caller passes at lookup time, and those values
 * pick which class gets built.
 */
package com.galrilix.di

import com.galrilix.brand.brandwall.BrandGridListViewModel
import com.galrilix.brand.brandwall.BrandHotelViewModel
import com.galrilix.brand.brandwall.BrandWallViewModel
import com.galrilix.favorite.FavoriteViewModel
import com.galrilix.gift.GiftSelectViewModel
import com.galrilix.interactor.ArpuInteractor
import com.galrilix.interactor.BookingInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.my.arpu.detail.VerifyDetailViewModel
import com.galrilix.my.arpu.list.VerifyListUseCase
import com.galrilix.my.arpu.list.VerifyListViewModel
import com.galrilix.orderquerydetail.RecommendDetailViewModel
import com.galrilix.orderquerydetail.takeaway.selector.viewmodel.TogoReserveOrderViewModel
import com.galrilix.orderquerydetail.takeaway.selector.viewmodel.TogoReserveSelectorViewModel
import com.galrilix.orderquerydetail.takeaway.selector.viewmodel.TogoReserveViewModel
import com.galrilix.orderquerydetail.takeaway.spec.viewmodel.TogoSpecOrderViewModel
import com.galrilix.orderquerydetail.takeaway.spec.viewmodel.TogoSpecSelectorViewModel
import com.galrilix.orderquerydetail.takeaway.spec.viewmodel.TogoSpecViewModel
import com.galrilix.orderquerydetail.takeaway.specmodify.TogoMealViewModel
import com.galrilix.store.StoreViewModel
import com.galrilix.storeMap.map.StoreMapViewModel
import org.koin.dsl.module

val interactorModule = module {
    // Typed as ArpuInteractor, so lookups must ask for the interface. Asking for InteractorImpl
    // directly would find no definition.
    factory<ArpuInteractor> {
        InteractorImpl()
    }
}

val useCaseModule = module {
    factory {
        // Both arguments are resolved by their parameter types. Those types must be defined in a
        // loaded module, or the lookup fails at runtime.
        VerifyListUseCase(get(), get())
    }
}

val viewModelModule = module {
    factory {
        // Its single argument is resolved from the graph by type.
        VerifyDetailViewModel(get())
    }
    // The Int comes from the caller's parametersOf, for example parametersOf(3) passes 3. If no
    // Int is supplied, this lookup throws.
    factory { params ->
        VerifyListViewModel(params.get<Int>(), get())
    }

    // This and the following plain factories take no arguments, so each one only needs its class
    // to be constructible.
    factory {
        StoreViewModel()
    }
    factory {
        FavoriteViewModel()
    }
    // Callers must pass a Boolean through parametersOf. True builds the order variant and false
    // the selector. Each one gets its own BookingInteractorImpl, created here rather than resolved
    // from Koin.
    factory<TogoReserveViewModel> { params ->
        val isOrder: Boolean = params.get()
        if (isOrder) {
            TogoReserveOrderViewModel(BookingInteractorImpl())
        } else {
            TogoReserveSelectorViewModel(BookingInteractorImpl())
        }

    }
    // This follows the same Boolean contract as TogoReserveViewModel, but neither variant receives
    // an interactor.
    factory<TogoSpecViewModel> { params ->
        val isOrder: Boolean = params.get()
        if (isOrder) {
            TogoSpecOrderViewModel()
        } else {
            TogoSpecSelectorViewModel()
        }

    }
    factory {
        TogoMealViewModel()
    }
    factory {
        StoreMapViewModel()
    }
    factory {
        BrandGridListViewModel()
    }
    factory {
        BrandHotelViewModel()
    }
    factory {
        BrandWallViewModel()
    }
    factory {
        RecommendDetailViewModel()
    }
    factory {
        GiftSelectViewModel()
    }
}
