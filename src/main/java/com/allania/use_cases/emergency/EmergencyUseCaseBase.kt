/*
 * Gives emergency use cases a shared step: it sets a successful event result's requester to the
 * first profile extracted from that result's users.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.event.Event
import com.allania.facade.Facade
import com.allania.utility.result.Result

open class EmergencyUseCaseBase {
    protected fun initEvent(result: Result.Success<Event>) {
        val (event, users) = result
        if (event != null) {
            Facade.extractProfilesFromResponse(users)?.let { profiles ->
                event.requester = profiles[0]
            }
        }
    }
}
