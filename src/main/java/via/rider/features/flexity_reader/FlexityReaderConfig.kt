/*
 * The Flexity reader config model, with every field nullable and unknown JSON fields ignored, so
 * partial or extended payloads still parse.
 */
package via.rider.features.flexity_reader

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlexityReaderConfig(
    val features: FlexityReaderFeatures?,
    val version: String?,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlexityReaderFeatures(
    val enabled: Boolean?,
    val refreshEnabled: Boolean?,
)
