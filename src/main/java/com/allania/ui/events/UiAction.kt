/*
 * Messages the UI sends to EventsViewModel to request paged events.
 */
package com.allania.ui.events

import com.allania.db.entities.user.User

sealed class UiAction {
    data class GetEvents(val user: User): UiAction()
}
