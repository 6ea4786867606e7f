package com.kotlin.base.injection

import javax.inject.Scope

/**
 * Scope of the feature components that depend on ActivityComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerComponentScope
