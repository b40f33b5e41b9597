package via.rider.frontend.entity.ride.recurring

/** How a recurring ride series repeats. */
enum class RecurringType { DAILY, WEEKDAYS, WEEKLY, CUSTOM }
