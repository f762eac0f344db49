package app.network

import kotlinx.coroutines.flow.MutableStateFlow

/** Offset in milliseconds from the device clock to the panel's clock. */
object ServerClock {
    @JvmField
    val offset = MutableStateFlow(0L)

    /** The name PeriodUtils reads. */
    @JvmField
    val serverTimeOffsetMillis = offset
}
