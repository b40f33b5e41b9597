/*
 * Builds a display name from the given names followed by the family name, trimmed, with blanks
 * dropped and joined by single spaces; e.g. [" Ann ", ""] and "Lee" give "Ann Lee".
 */
package via.rider.common

import javax.inject.Inject
import via.rider.frontend.entity.ride.PersonName

class PersonNameUseCase @Inject constructor() {
    fun execute(name: PersonName): String =
        (name.givenNames + listOfNotNull(name.familyName)).map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")
}
