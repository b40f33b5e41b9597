/*
 * The leg kinds of a multi-leg trip, each with its kind string and icon, plus a mapper from a kind
 * string to its icon.
 */
package via.rider.activities.multileg

import androidx.annotation.DrawableRes
import ridewithvia.mob.mogocfsamobile.R

enum class MultiLegType(val type: String, @DrawableRes val imageId: Int) {
    WALKING("walking", R.drawable.ic_leg_walking),
    VIA("via", R.drawable.ic_leg_via),
    BUS("bus", R.drawable.ic_leg_bus),
    TRAIN("train", R.drawable.ic_leg_train),
    SUBWAY("subway", R.drawable.ic_leg_subway),
    TRAM("tram", R.drawable.ic_leg_tram),
    FERRY("ferry", R.drawable.ic_leg_ferry),
}

/**
 * Matching is exact and case-sensitive, and a null kind also falls back to the bus icon.
 */
object MultiLegTypeMapper {
    // Unknown kinds are mapped as public transport, so they get the bus icon.
    @DrawableRes
    fun map(type: String?): Int =
        (MultiLegType.entries.firstOrNull { it.type == type } ?: MultiLegType.BUS).imageId
}
