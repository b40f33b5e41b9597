/*
 * Known leg labels with their string values; fromValue gives null for a null or unknown string.
 */
package via.rider.features.proposal.model

enum class LegLabel(val value: String) {
    HIGH_DEMAND("high_demand");

    companion object {
        fun fromValue(value: String?): LegLabel? = entries.firstOrNull { it.value == value }
    }
}
