package app.api

/** A price period of a plan; RESET is the one-off traffic reset price, not a subscription term. */
enum class PlanPeriod {
    MONTH, QUARTER, HALF_YEAR, YEAR, TWO_YEAR, THREE_YEAR, ONETIME, RESET
}
