/*
 * Binds ShoppingService to ShoppingServiceImpl; Dagger constructs the implementation and supplies
 * it to anything that injects the interface.
 */
package com.fendavex.yabai.injection.module

import com.fendavex.yabai.service.ShoppingService
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import dagger.Module
import dagger.Provides

@Module
class ShoppingModule {
    @Provides
    fun providesShoppingService(shoppingServiceImpl: ShoppingServiceImpl): ShoppingService {
        return shoppingServiceImpl
    }
}
