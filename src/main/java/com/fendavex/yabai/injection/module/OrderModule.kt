/*
 * Binds OrderService to OrderServiceImpl; Dagger builds the implementation and supplies it
 * wherever the interface is injected.
 */
package com.fendavex.yabai.injection.module

import com.fendavex.yabai.service.OrderService
import com.fendavex.yabai.service.impl.OrderServiceImpl
import dagger.Module
import dagger.Provides

@Module
class OrderModule {
    @Provides
    fun providesOrderService(orderServiceImpl: OrderServiceImpl): OrderService {
        return orderServiceImpl
    }
}
