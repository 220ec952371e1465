/*
 * Looks the use case up through the entry point on every read of the property, with
 * Facade.application as the Hilt component holder. Because the binding is a singleton, each read
 * yields the same instance.
 */
package com.allania.use_cases.event.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.event.GetCurrentUserEventsUseCase

import dagger.hilt.EntryPoints

class GetCurrentUserEventsUseCaseInjectorImpl : GetCurrentUserEventsUseCaseInjector {

  override val getCurrentUserEventsUseCase: GetCurrentUserEventsUseCase
      get() = EntryPoints.get(Facade.application, GetCurrentUserEventsUseCaseInjector::class.java)
          .getCurrentUserEventsUseCase
}
