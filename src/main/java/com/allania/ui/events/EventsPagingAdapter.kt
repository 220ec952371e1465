/*
 * Shows paged Event rows in a RecyclerView and keeps each visible row in step with later changes
 * to its event. The diff callback matches rows by event id and redraws a row when the two events
 * are not equal. Each holder first draws the event from the page. It then subscribes, in the
 * fragment's lifecycle scope, to repository updates for that id and redraws on every success.
 * bindItems turns the status, type and category strings into text, colours and icons.
 */
package com.allania.ui.events

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.application.MContext
import com.allania.databinding.ActivitiesRecyclerItemBinding
import com.allania.db.entities.event.Event
import com.allania.facade.Facade
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.repository.event.EventRepositoryInjector
import com.allania.repository.event.EventRepositoryInjectorImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.loadCircularImage
import com.allania.utility.extentions.toText
import com.allania.utility.result.inScopeOf
import kotlinx.coroutines.Job

class EventsPagingAdapter(
    private val eventsFragment: EventsFragment,
    private val listener: (Event) -> Unit
) :
    PagingDataAdapter<Event, EventsPagingAdapter.ItemHolder>(differCallback),
    ProfileInjector by ProfileInjectorImpl() {

    companion object {
        /**
         * Matching by id lets an edited event show as a change to its row rather than a removal
         * plus an insertion.
         */
        private val differCallback = object : DiffUtil.ItemCallback<Event>() {
            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activities_recycler_item, parent, false)

        return ItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // getItem returns null for placeholder positions; then nothing is bound and the holder
        // keeps its previous content.
        getItem(position)?.let { holder.onBindView(it) }
    }

    /**
     * "police" and "fire" share one drawable; every other category, unknown ones included, gets
     * the fallback icon.
     */
    private fun getImageIdForCategory(category: String): Int {
        val res = when (category) {
            "police",
            "fire" -> R.drawable.policia
            else -> R.drawable.maleta_asistencia
        }

        return res
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        EventRepositoryInjector by EventRepositoryInjectorImpl() {

        val binding = ActivitiesRecyclerItemBinding.bind(itemView)
        /**
         * Job of the update subscription for the event this holder shows now; null until the first
         * bind.
         */
        private var observing: Job? = null

        fun onBindView(event: Event) {
            // Initial Bind
            bindItems(binding, event)
            // The listener captures the event passed to this bind, so later updates change the
            // display but clicks still report this object.
            itemView.setOnClickListener {
                listener.invoke(event)
            }

            // Changes, of the event bound now only
            observing?.cancel()
            // Cancelling first matters because holders are recycled: a leftover job would keep
            // drawing the old event's updates over the new row. The job lives as long as the
            // fragment's lifecycle scope, not as long as the view.
            observing = eventRepository.observeEvent(event.id).inScopeOf(
                scope = eventsFragment.lifecycleScope,
                onSuccess = {
                    bindItems(binding, it.data)
                }
            )
        }

        private fun bindItems(binding: ActivitiesRecyclerItemBinding, event: Event) {
            //Colours
            binding.avatar.loadCircularImage(
                imagePath = event.requester?.avatar,
                placeholderDrawable = Facade.avatarPlaceholder
            )
            // The default background is set on every bind because a reused holder may still carry
            // an orange or blue background from an "opened" row.
            binding.itemLayout.setBackgroundResource(R.color.tab_bar_color)

            binding.status.text = when (event.activityStatus) {
                "opened" -> {
                    // Opened emergency and assistance events get orange; any other opened type
                    // gets blue.
                    if (event.activityType.equals("emergency") ||
                        event.activityType.equals("assistance")
                    ) {
                        binding.itemLayout.setBackgroundResource(R.color.orange_new)
                    } else {
                        binding.itemLayout.setBackgroundResource(R.color.palette_blue)
                    }
                    MContext.getString(R.string.status_Opened)
                }

                "resolved" -> {
                    MContext.getString(R.string.status_Resolved)
                }
                "canceled" -> {
                    MContext.getString(R.string.status_Canceled)
                }
                else -> {
                    "Unknown"
                }
            }

            // Event Type
            binding.eventType.text = when (event.activityType) {
                "emergency" -> MContext.getString(R.string.emergency_event)
                "assistance" -> MContext.getString(R.string.assistance_event)
                "training" -> MContext.getString(R.string.training_event)
                else -> "Unknown"
            }

            // Date
            val dateFormatted = event.createdDate.toText("MMM d")
            // Splits on runs of non-word characters, e.g. "Mar 5" gives ["Mar", "5"]. Index 0
            // becomes the month and index 1 the day.
            val separated = dateFormatted.split("\\W+".toRegex())
            // The month is title-cased in case the locale writes it in lower case.
            binding.monthText.text = separated[0].replaceFirstChar { it.titlecase() }
            binding.dayText.text = separated[1]

            // Name
            var name = if (getProfile().user.userId == event.requesterUserId) {
                MContext.getString(R.string.You)
            } else {
                Utils.cutTheName(event.requester?.name)
            }

            if (TextUtils.isEmpty(name)) {
                name = "Someone"
            }

            binding.openedBy.text = MContext.getStringFormat(R.string.format_Opened_by_s, name)
            binding.activityCategory.text =
                MContext.getString(Utils.getStringRes4EventCategory(event.category));
            // The icon comes from the same category string that picks the label above.
            binding.categoryImage.setImageResource(getImageIdForCategory(event.category))
        }
    }
}
