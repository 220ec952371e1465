/*
 * Supplies the shared Moshi from Facade and builds one JSON adapter for each type the database
 * converters need, handing each adapter to its converter. List-valued types use
 * Types.newParameterizedType because a plain class literal loses the element type to erasure.
 * FeedContent and Location are adapted as single objects. Every provider is @Singleton, so each
 * adapter is created once from the one Moshi instance.
 */
package com.allania.hilt

import com.allania.api.model.Skill
import com.allania.db.converters.FeedContentConverter
import com.allania.db.converters.HelpContactConverter
import com.allania.db.converters.ImageListConverter
import com.allania.db.converters.LClassListConverter
import com.allania.db.converters.LocationConverter
import com.allania.db.converters.ModuleDataListConverter
import com.allania.db.converters.SkillsConverter
import com.allania.db.converters.StringListConverter
import com.allania.db.entities.Image
import com.allania.db.entities.engagement.ModuleData
import com.allania.db.entities.event.Location
import com.allania.db.entities.feed.FeedContent
import com.allania.db.entities.learning.LClass
import com.allania.db.entities.user.HelpContact
import com.allania.facade.Facade
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MoshiModule {

    /**
     * Reuses Facade.moshi instead of building a new instance, so any adapters or factories
     * registered on it apply to every converter here.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Facade.moshi
    }

    @Provides
    @Singleton
    fun provideHelpContactListConverter(moshi: Moshi): HelpContactConverter {
        // Builds the runtime type List<HelpContact>; for example, a JSON array of two objects
        // becomes a two-element list, while asking for List::class.java alone would leave Moshi
        // without the element type.
        val adapter =
            moshi.adapter<List<HelpContact>>(
                Types.newParameterizedType(
                    List::class.java,
                    HelpContact::class.java
                )
            )
        return HelpContactConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideImageListConverter(moshi: Moshi): ImageListConverter {
        val adapter =
            moshi.adapter<List<Image>>(Types.newParameterizedType(List::class.java, Image::class.java))
        return ImageListConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideModuleDataListConverter(moshi: Moshi): ModuleDataListConverter {
        val adapter =
            moshi.adapter<List<ModuleData>>(
                Types.newParameterizedType(
                    List::class.java, ModuleData::class.java
                )
            )
        return ModuleDataListConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideFeedContentConverter(moshi: Moshi): FeedContentConverter {
        // FeedContent is a single object, not a list, so the class literal is enough.
        val adapter = moshi.adapter<FeedContent>(FeedContent::class.java)
        return FeedContentConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideSkillContentConverter(moshi: Moshi): SkillsConverter {
        val adapter =
            moshi.adapter<List<Skill>>(Types.newParameterizedType(List::class.java, Skill::class.java))
        return SkillsConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideLocationConverter(moshi: Moshi): LocationConverter {
        // Location is likewise adapted as one object.
        val adapter = moshi.adapter<Location>(Location::class.java)
        return LocationConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideStringListConverter(moshi: Moshi): StringListConverter {
        // Same pattern for plain strings: ["a","b"] maps to listOf("a", "b").
        val adapter =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
        return StringListConverter(adapter)
    }

    @Provides
    @Singleton
    fun provideLClassConverter(moshi: Moshi): LClassListConverter {
        val adapter =
            moshi.adapter<List<LClass>>(
                Types.newParameterizedType(
                    List::class.java,
                    LClass::class.java
                )
            )
        return LClassListConverter(adapter)
    }
}
