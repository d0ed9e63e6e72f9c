/*
 * Defines named server targets, each pairing an orders host with a portal host, and lists the
 * standard set in a fixed order; only Prod varies by app flavor.
 */
package com.bridabex.networking

import com.bridabex.utils.system.AppFlavor

data class ServerEnvironment(val name: String, val zyHostname: String, val portalHostname: String) {
    companion object {
        val dev = ServerEnvironment("Dev", "https://dev-orders.example/", "https://portal-dev.example/")
        val staging = ServerEnvironment("Staging", "https://orders-staging.example/", "https://portal-staging.example/")
        val init = ServerEnvironment("Init", "https://orders.example/", "https://portal-init.example/")
        val unified = ServerEnvironment("Unified", "https://orders-staging.example/", "https://unified-portal-staging.example/")
        /**
         * The server stand-in (stubs/com/bridabex/stubserver, StubServer.PORT) on this machine; its port
         * is the system property subtemp.server.port when set.
         */
        private val localPort = System.getProperty("subtemp.server.port") ?: "18473"
        /**
         * Both hosts share one plain-http local address.
         */
        val local = ServerEnvironment("Local", "http://localhost:$localPort/", "http://localhost:$localPort/")
        /**
         * Portal host is chosen by flavor: Go and Sub share one, Boha gets its own; the orders
         * host never changes.
         */
        fun Prod(appFlavor: AppFlavor) = ServerEnvironment("Prod", "https://orders.example/",
            when (appFlavor) {
                AppFlavor.Go, AppFlavor.Sub -> "https://portal.example/"
                AppFlavor.Boha -> "https://portal-b.example/"
            }
        )

        fun standardEnvironments(appFlavor: AppFlavor): List<ServerEnvironment> =
            listOf(dev, staging, Prod(appFlavor), init, unified, local)
        /**
         * Names come out the same for every flavor since Prod is always named "Prod", so Go serves
         * only to build the list.
         */
        fun standardEnvironmentNames(): List<String> =
            standardEnvironments(AppFlavor.Go).map { it.name }
    }
}
