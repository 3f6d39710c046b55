package com.appodeal.ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * Stand-in for the ad SDK core (outside code, not served by a registry): the core's state, which
 * changes when it initializes.
 */
data class AppodealState(val segmentId: Long?, val sessionId: String?, val token: String?)

class AppodealStateProvider {
    private val state = MutableStateFlow(AppodealState(null, null, null))

    fun getAppodealStateFlow(): StateFlow<AppodealState> = state

    fun startSession() {
        state.value = AppodealState(0L, UUID.randomUUID().toString(), UUID.randomUUID().toString())
    }
}
