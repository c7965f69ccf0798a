// Stands in for the Solana Kotlin SDK (SolanaKT, com.solana, not served): the entry point to its
// JSON-RPC calls (api) and its signed transfers (action).
package com.solana

import com.solana.actions.Action
import com.solana.api.Api
import com.solana.networking.HttpNetworkingRouter

class Solana(router: HttpNetworkingRouter) {
    val api = Api(router)
    val action = Action(api)
}
