package app.subscription

import android.net.Network

/** The network a subscription's profile is built for (VpnStartupTask); null when none is chosen. */
class Subscription(val selectedNetwork: Network?)
