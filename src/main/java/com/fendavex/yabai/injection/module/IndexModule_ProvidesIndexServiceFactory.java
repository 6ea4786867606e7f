/*
 * Builds IndexService bindings for Dagger from an IndexModule and a provider of IndexServiceImpl.
 * Each get() fetches an implementation, lets the module's providesIndexService turn it into the
 * interface type, and fails fast on null. create() is the static way to construct the factory, and
 * the proxy method runs the module call directly.
 */
package com.fendavex.yabai.injection.module;

import com.fendavex.yabai.service.IndexService;
import com.fendavex.yabai.service.impl.IndexServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndexModule_ProvidesIndexServiceFactory implements Factory<IndexService> {
  private final IndexModule module;

  private final Provider<IndexServiceImpl> indexServiceImplProvider;

  public IndexModule_ProvidesIndexServiceFactory(
      IndexModule module, Provider<IndexServiceImpl> indexServiceImplProvider) {
    this.module = module;
    this.indexServiceImplProvider = indexServiceImplProvider;
  }

  /**
   * A null from providesIndexService throws NullPointerException here, so a module that returns
   * null fails at lookup time.
   */
  @Override
  public IndexService get() {
    return Preconditions.checkNotNull(
        module.providesIndexService(indexServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IndexModule_ProvidesIndexServiceFactory create(IndexModule module,
      Provider<IndexServiceImpl> indexServiceImplProvider) {
    return new IndexModule_ProvidesIndexServiceFactory(module, indexServiceImplProvider);
  }

  public static IndexService proxyProvidesIndexService(IndexModule instance,
      IndexServiceImpl indexServiceImpl) {
    return Preconditions.checkNotNull(
        instance.providesIndexService(indexServiceImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
