/*
 * Hilt module building the singletons behind the Flexity reader config: shared preferences, a
 * lenient Jackson mapper, the base URL from resources, the Retrofit API and the repository. The
 * base URL and mapper feed the API, and the API, mapper and preferences feed the repository.
 */
package via.rider.di

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import ridewithvia.mob.mogocfsamobile.R
import via.rider.features.flexity_reader.FlexityReaderConfigRepository
import via.rider.features.flexity_reader.networking.FlexityReaderApi

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Qualifier name that ties the base URL provider to the API's String parameter.
     */
    const val FLEXITY_READER_BASE_URL = "flexity_reader_base_url"

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("via_rider", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper =
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * Not scoped, so the string is read from resources on each injection; here only the singleton
     * API takes it, once.
     */
    @Provides
    @Named(FLEXITY_READER_BASE_URL)
    fun provideFlexityReaderBaseUrl(@ApplicationContext context: Context): String =
        context.getString(R.string.flexity_reader_base_url)

    /**
     * Retrofit requires the base URL to end with a slash, or baseUrl throws.
     */
    @Provides
    @Singleton
    fun provideFlexityReaderApi(
        objectMapper: ObjectMapper,
        @Named(FLEXITY_READER_BASE_URL) baseUrl: String,
    ): FlexityReaderApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()
            .create(FlexityReaderApi::class.java)

    /**
     * One shared instance, also injected into ViaRiderApplication, through which the refresh
     * worker reaches it.
     */
    @Provides
    @Singleton
    fun provideFlexityReaderConfigRepository(
        sharedPreferences: SharedPreferences,
        objectMapper: ObjectMapper,
        flexityReaderApi: FlexityReaderApi,
    ): FlexityReaderConfigRepository =
        FlexityReaderConfigRepository(sharedPreferences, objectMapper, flexityReaderApi)
}
