/*
 * Supplies the lifecycle provider given at construction. It is unscoped, but it always returns
 * that same object.
 */
package com.kotlin.base.injection.module

import com.trello.rxlifecycle3.LifecycleProvider
import dagger.Module
import dagger.Provides

@Module
class LifecycleProviderModule(private val lifecycleProvider: LifecycleProvider<*>) {
    @Provides
    fun providesLifecycleProvider(): LifecycleProvider<*> = lifecycleProvider
}
