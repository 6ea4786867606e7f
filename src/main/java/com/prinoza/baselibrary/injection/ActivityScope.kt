/*
 * Declares a runtime-retained javax.inject scope annotation named ActivityScope for injection
 * bindings.
 */
package com.prinoza.baselibrary.injection

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

import javax.inject.Scope

@Scope
@Retention(RetentionPolicy.RUNTIME)
annotation class ActivityScope
