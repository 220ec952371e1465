package com.allania.repository.learning

import com.allania.facade.Facade
import dagger.hilt.EntryPoints

class LearningRepositoryInjectorImpl: LearningRepositoryInjector {
    /**
     * Looks up the entry point again on every read, using the application object held by Facade.
     */
    override val learningRepository: LearningRepository
        get() = EntryPoints.get(Facade.application, LearningRepositoryInjector::class.java).learningRepository

}
