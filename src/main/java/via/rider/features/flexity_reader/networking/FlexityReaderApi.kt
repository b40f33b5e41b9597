/*
 * The Retrofit interface for the Flexity reader config: a POST to flexity/config, relative to the
 * injected base URL, with an empty JSON body.
 */
package via.rider.features.flexity_reader.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.features.flexity_reader.FlexityReaderFeatures

// Annotated so Jackson writes the empty body as {} instead of failing on an empty bean.
@JsonSerialize
class ConfigRequest

/**
 * Same shape as FlexityReaderConfig, parsed with unknown fields ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlexityReaderConfigResponse(
    val features: FlexityReaderFeatures?,
    val version: String?,
)

interface FlexityReaderApi {
    @POST("flexity/config")
    suspend fun getConfig(@Body body: ConfigRequest): FlexityReaderConfigResponse
}
