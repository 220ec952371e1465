/*
 * Feeds a profile screen's RecyclerView with five kinds of rows: general user info, recent gains,
 * training progress, communities and assistance. The row kind comes from the value each entry of
 * data reports through its position property. Each kind has an inner holder that starts collecting
 * view-model streams through the owning fragment on its first bind, then rewrites its views on
 * each emission. Clicks go out through nullable lambdas that the fragment installs with the setter
 * methods, and an unset handler makes the click do nothing. The adapter also listens to
 * GeoCodingCenter and redraws every row when notified, so the country text can appear after the
 * rest.
 */
package com.allania.ui.main.profile.adapters

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.databinding.ItemProfileAssistanceBinding
import com.allania.databinding.ItemProfileCommutiesBinding
import com.allania.databinding.ItemProfileGeneralBinding
import com.allania.databinding.ItemProfileLastGainsBinding
import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.db.entities.learning.numOfClasses
import com.allania.db.entities.learning.numOfFinishedClasses
import com.allania.db.entities.learning.isCategoryFinished
import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserAdditional
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.interfaces.ObjectsReceiver
import com.allania.model.Profile
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.ui.main.profile.ProfileGeneralFragment
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.utility.GeoCodingCenter
import com.allania.utility.Utils
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.extentions.loadCircularImage
import com.allania.utility.extentions.setTextColor
import com.allania.utility.extentions.yearsPassed
import com.allania.utility.result.Result
import com.allania.utility.result.inScopeOf
import kotlin.ranges.coerceAtLeast

/**
 * Keeps the fragment and four view models for its whole life, and the holders reach them through
 * the inner-class link. getProfile() supplies the user whose id drives the user and
 * additional-data observers.
 */
class ProfileGeneralAdapter(
    val parent: ProfileGeneralFragment,
    val engagementModel: UserEngagementViewModel,
    val modulesModel: ModulesViewModel,
    val accountsModel: AccountsViewModel,
    val profileModel: ProfileViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ProfileInjector by ProfileInjectorImpl(), ObjectsReceiver {

    /**
     * Registration runs during construction, so the fragment must already be attached, because
     * requireContext() throws otherwise.
     */
    init {
        // Told when GeoCodingCenter has fetched a place, so the general row shows its country.
        GeoCodingCenter.getInstance(parent.requireContext()).addListener(this)
    }

    /**
     * Both arguments are ignored, and any notification triggers a full rebind. Posting to the
     * fragment's root view queues the refresh on the UI thread. If the fragment has no view at
     * that moment, the safe call skips the refresh silently.
     */
    override fun onObjectsReceive(size: Int, vararg ext: Any?) {
        parent.view?.post { notifyDataSetChanged() }
    }

    /**
     * Loaded once and shared by every general-row bind. The !! throws if the drawable cannot be
     * resolved, and requireContext() throws if the fragment is detached when the adapter is
     * created.
     */
    private val avatarPlaceholder: Drawable =
        ContextCompat.getDrawable(parent.requireContext(), R.drawable.svg_placeholder)!!
    /**
     * Assigning a new list redraws all rows. Changing the existing list in place does not, so
     * callers must reassign it or notify the adapter themselves.
     */
    var data: MutableList<ProfileRecyclerItems> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    internal var seeAllGainsClick: (() -> Unit)? = null
    private var seeAllCommunitiesClick: (() -> Unit)? = null
    private var trustCircleClick: (() -> Unit)? = null
    internal var accountUserClick: ((UserEngagement) -> Unit)? = null
    internal var onAccountChange: ((String) -> Unit)? = null
    var onFinishMedalClick: ((CoachingType, List<LModule>) -> Unit)? = null
    var onRecentMedalClick: ((LModule, Int, Int) -> Unit)? = null
    private var editProfileCallback: (() -> Unit)? = null

    /**
     * Remembers the account last reported through onAccountChange so that the same account is not
     * reported twice. It lives on the adapter, so it survives a community holder being recreated.
     */
    var lastSelectedAccountId: String? = null

    fun setEditProfileCallback(callback: () -> Unit) {
        editProfileCallback = callback
    }

    fun setRecentMedalClick(callback: (LModule, Int, Int) -> Unit) {
        onRecentMedalClick = callback
    }

    fun setFinishMedalClick(callback: (CoachingType, List<LModule>) -> Unit) {
        onFinishMedalClick = callback
    }

    fun setTrustCircleClick(callback: () -> Unit) {
        trustCircleClick = callback
    }

    fun setSeeAllGainsClick(callback: () -> Unit) {
        seeAllGainsClick = callback
    }

    fun setSeeAllCommunitiesClick(callback: () -> Unit) {
        seeAllCommunitiesClick = callback
    }

    fun setOnAccountChange(callback: (String) -> Unit) {
        onAccountChange = callback
    }

    fun setAccountUserClick(callback: (UserEngagement) -> Unit) {
        accountUserClick = callback
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The entry's position value doubles as the view type, so onCreateViewHolder and
     * onBindViewHolder can switch on the same values.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].position
    }

    /**
     * An entry whose position matches none of the five row kinds throws IllegalArgumentException
     * instead of producing an empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View?
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ProfileRecyclerItems.Main.position -> {
                itemView = inflater.inflate(R.layout.item_profile_general, parent, false)
                GeneralItemHolder(itemView)
            }
            ProfileRecyclerItems.Gains.position -> {
                itemView = inflater.inflate(R.layout.item_profile_last_gains, parent, false)
                GainsItemHolder(itemView)
            }
            ProfileRecyclerItems.Training.position -> {
                itemView = inflater.inflate(R.layout.item_profile_training, parent, false)
                TrainingItemHolder(itemView)
            }
            ProfileRecyclerItems.Community.position -> {
                itemView = inflater.inflate(R.layout.item_profile_commuties, parent, false)
                CommunityItemHolder(itemView)
            }
            ProfileRecyclerItems.Assistance.position -> {
                itemView = inflater.inflate(R.layout.item_profile_assistance, parent, false)
                AssistanceItemHolder(itemView)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Switches on the same value that getItemViewType returned, so each cast matches the holder
     * created for that type. If data changes without a notify, the type at this index can differ
     * from the holder and the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (data[position].position) {
            ProfileRecyclerItems.Main.position -> {
                (holder as GeneralItemHolder).onBindView()
            }
            ProfileRecyclerItems.Gains.position -> {
                (holder as GainsItemHolder).onBindView()
            }
            ProfileRecyclerItems.Training.position -> {
                (holder as TrainingItemHolder).onBindView()
            }
            ProfileRecyclerItems.Community.position -> {
                (holder as CommunityItemHolder).onBindView()
            }
            ProfileRecyclerItems.Assistance.position -> {
                (holder as AssistanceItemHolder).onBindView()
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Shows the profile user's avatar, name, trust counts, age, country and gender icon, plus
     * points and three category medals.
     */
    inner class GeneralItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemProfileGeneralBinding.bind(itemView)
        /**
         * Set on the first bind so that a rebind of this holder does not subscribe the same
         * streams again and add more collectors writing to the same views.
         */
        private var observing = false

        /**
         * Runs on each bind with the cached profile user, and again whenever the observed user
         * emits, so the row follows later changes. Trust counts are widened to Long before
         * Utils.cutThousands shortens them.
         */
        fun setData(user: User) = with(binding) {
            avatar.loadCircularImage(
                user.avatar,
                avatarPlaceholder,
                4f,
                R.color.gray_light_ui
            )
            userName.text = user.name
            iTrustNum.text = Utils.cutThousands(parent.resources, user.totalTrusts.toLong())
            trustMeNum.text = Utils.cutThousands(parent.resources, user.totalTrustedByOthers.toLong())
            updateUserInfo(user)
        }

        private fun updateUserInfo(user: User) = with(binding) {
            // A user without a birthday makes the !! throw a NullPointerException, so the profile
            // user must carry a birthday.
            val yearsOld = user.birthday!!.yearsPassed

            val builder = StringBuilder()
            builder.append(parent.resources.getString(R.string.format_d_Years_Old, yearsOld))

            val country = GeoCodingCenter.getInstance(parent.requireContext())
                .getCountry(user.placeId)

            // The country is empty until GeoCodingCenter has resolved the placeId. The listener
            // registered in init then redraws the row, and the comma-separated country is appended
            // after the age text.
            if (!TextUtils.isEmpty(country)) {
                builder.append(", ")
                builder.append(country)
            }
            age.text = builder

            // Gender is matched exactly and case-sensitively. "male" and "female" pick their
            // icons, while any other value, such as null or "Male", clears the left drawable so a
            // recycled view keeps no stale icon.
            if (user.gender == "male") {
                age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_gender_man, 0, 0, 0)
            } else if (user.gender == "female") {
                age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_gender_woman, 0, 0, 0)
            } else {
                age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        /**
         * Picks the colored medal when isCategoryFinished is true and the gray one otherwise. For
         * example, unfinished physical modules show medal_physical_gray.
         */
        internal fun handleCategory(
            data: List<LModule>,
            finishMedal: ImageView,
            finishMedalResId: Int,
            finishMedalGrayResId: Int
        ) {
            if (data.isCategoryFinished) {
                finishMedal.setImageResource(finishMedalResId)
            } else {
                finishMedal.setImageResource(finishMedalGrayResId)
            }
        }

        fun onBindView() = with(binding) {
            setData(getProfile().user)
            // These five subscriptions happen once per holder, and each later emission calls
            // setData, updates the points or swaps a medal.
            if (!observing) {
                observing = true
                profileModel.observeUser(getProfile().user.id)
                    .inScopeOf(parent.lifecycleScope, onSuccess = { user -> setData(user.data) })
                // Points come from the latest successful engagement result and are shortened with
                // cutThousands.
                parent.latestResultFlow(engagementModel.userEngagementResult) { engagement ->
                    engagement.data.let { points.text = Utils.cutThousands(parent.resources, it.points.toLong()) }
                }
                parent.latestLifecycleFlow(modulesModel.physicalModules) { modules ->
                    handleCategory(modules, physicalMedal, R.drawable.medal_physical, R.drawable.medal_physical_gray)
                }
                parent.latestLifecycleFlow(modulesModel.emotionalModules) { modules ->
                    handleCategory(modules, emotionalMedal, R.drawable.medal_emotional, R.drawable.medal_emotional_gray)
                }
                parent.latestLifecycleFlow(modulesModel.violenceModules) { modules ->
                    handleCategory(modules, vbgMedal, R.drawable.medal_violence, R.drawable.medal_violence_gray)
                }
            }

            // These listeners are reassigned on each bind and read the callback at click time, so
            // a callback installed after binding still takes effect.
            editarLayout.setOnClickListener { editProfileCallback?.invoke() }
            circleLayout.setOnClickListener { trustCircleClick?.invoke() }
        }
    }

    /**
     * Only wires the see-all link, which stays inert until modulesResult first reports success.
     */
    inner class GainsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemProfileLastGainsBinding.bind(itemView)
        private var observing = false

        fun onBindView() {
            if (observing) return
            observing = true
            // The click listener is set inside the success branch, so a tap before the modules
            // load does nothing.
            parent.latestResultFlow(modulesModel.modulesResult, onSuccess = {
                binding.seeAllText.setOnClickListener { seeAllGainsClick?.invoke() }
            })
        }
    }

    /**
     * Shows per-category class progress, the finish medals and the engagement block.
     */
    inner class TrainingItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemProfileTrainingBinding.bind(itemView)
        private var observing = false

        /**
         * Fills sum_outof_sum with the finished and total class counts: 3 finished of 8 fills it
         * with 3 and 8. A finished category gets its label and count in the category color and the
         * colored medal. An unfinished one gets gray_text and the gray medal.
         */
        internal fun handleCategory(
            data: List<LModule>,
            finishedClasses: TextView,
            categoryText: TextView,
            categoryTextColorResId: Int,
            finishMedal: ImageView,
            finishMedalResId: Int,
            finishMedalGrayResId: Int
        ) {
            finishedClasses.text = parent.getString(
                R.string.sum_outof_sum, data.numOfFinishedClasses, data.numOfClasses
            )
            if (data.isCategoryFinished) {
                categoryText.setTextColor(parent.requireContext(), categoryTextColorResId)
                finishedClasses.setTextColor(parent.requireContext(), categoryTextColorResId)
                finishMedal.setImageResource(finishMedalResId)
            } else {
                categoryText.setTextColor(parent.requireContext(), R.color.gray_text)
                finishedClasses.setTextColor(parent.requireContext(), R.color.gray_text)
                finishMedal.setImageResource(finishMedalGrayResId)

            }
        }

        /**
         * Later binds return here at once, so the streams are subscribed once per holder and the
         * existing collectors keep the views current.
         */
        fun onBindView() = with(binding) {
            if (observing) return@with
            observing = true
            parent.latestLifecycleFlow(modulesModel.physicalModules) { modules ->
                handleCategory(
                    modules, physicalFinishedClasses, phText, R.color.physical,
                    physicalMedalImage, R.drawable.medal_physical, R.drawable.medal_physical_gray
                )
                // The listener is set inside the collector, so a click hands over the modules list
                // from the latest emission rather than the first.
                physicalMedalImage.setOnClickListener { onFinishMedalClick?.invoke(CoachingType.Physical, modules) }
            }
            parent.latestLifecycleFlow(modulesModel.emotionalModules) { modules ->
                handleCategory(
                    modules, emotionalFinishedClasses, ehText, R.color.emotional,
                    emotionalMedalImage, R.drawable.medal_emotional, R.drawable.medal_emotional_gray
                )
                emotionalMedalImage.setOnClickListener { onFinishMedalClick?.invoke(CoachingType.Emotional, modules) }
            }
            parent.latestLifecycleFlow(modulesModel.violenceModules) { modules ->
                handleCategory(
                    modules, violenceFinishedClasses, vhText, R.color.violence,
                    violenceMedalImage, R.drawable.medal_violence, R.drawable.medal_violence_gray
                )
                violenceMedalImage.setOnClickListener { onFinishMedalClick?.invoke(CoachingType.Violence, modules) }
            }
            // Category labels are filled in only after the modules load successfully, and until
            // then the views keep whatever the layout holds.
            parent.latestResultFlow(modulesModel.modulesResult, onSuccess = {
                phText.text = parent.getString(R.string.physical)
                ehText.text = parent.getString(R.string.emotional)
                vhText.text = parent.getString(R.string.violence)
            })
            // The block is visible while the engagement result is a Result.Success and hidden for
            // any other result.
            parent.latestLifecycleFlow(engagementModel.userEngagementResult) { engagement ->
                engagementLayout.visibility = if (engagement is Result.Success) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Lets the user pick an account from a spinner and reports the choice. Also shows the member
     * count and wires the user's engagement entry.
     */
    inner class CommunityItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemProfileCommutiesBinding.bind(itemView)
        private var observing = false

        fun onBindView() = with(binding) {
            // Set before the early return so that each bind reassigns it, and the callback is read
            // at click time.
            seeAllText.setOnClickListener { seeAllCommunitiesClick?.invoke() }
            if (observing) return@with
            observing = true

            // Created once per holder, and later emissions refill this same adapter instead of
            // replacing it.
            val spinnerAdapter = ArrayAdapter<String>(
                parent.requireContext(), R.layout.spinner_item
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            spinner.adapter = spinnerAdapter

            // Each emission clears and refills the names, then installs a new listener bound to
            // this emission's services list. A selected index therefore maps into the same list
            // the names came from.
            parent.latestResultFlow(accountsModel.accountServices) { (services) ->
                spinnerAdapter.clear()
                spinnerAdapter.addAll(services.map { it.name })
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        val accountId = services[position].id
                        // A Spinner reports its initial selection as well as user picks, and a
                        // refill can reselect the same index. Comparing with the last id stops a
                        // repeat report: if account "a" was reported and a new list selects "a"
                        // again, onAccountChange is not called.
                        if (accountId != lastSelectedAccountId) {
                            lastSelectedAccountId = accountId
                            onAccountChange?.invoke(accountId)
                        }
                    }

                    // A cleared selection is ignored and leaves lastSelectedAccountId unchanged.
                    override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
                }
            }
            // A null engagement sets no listener, so the one from an earlier emission stays in
            // place.
            parent.latestResultFlow(engagementModel.userEngagementResult) { (engagement) ->
                engagement?.let { userEngagement ->
                    userEngagementLayout.setOnClickListener { accountUserClick?.invoke(userEngagement) }
                }
            }
            // Shows how many entries the engagements list of the account engagement result holds.
            parent.latestResultFlow(engagementModel.accountEngagementResult) { (engagements) ->
                membersNum.text = engagements.engagements.size.toString()
            }
        }
    }

    /**
     * Shows category labels and icons, plus event counts from the user's additional data.
     */
    inner class AssistanceItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemProfileAssistanceBinding.bind(itemView)
        private var observing = false

        fun onBindView() = with(binding) {
            // The labels and icons are fixed, so they are written on each bind before the early
            // return.
            physicalInclude.categoryText.text = parent.getString(R.string.physical)
            physicalInclude.categoryImage.setImageResource(R.drawable.medkit)

            emotionalInclude.categoryText.text = parent.getString(R.string.emotional)
            emotionalInclude.categoryImage.setImageResource(R.drawable.hand_holding_heart)

            violenceInclude.categoryText.text = parent.getString(R.string.violence)
            violenceInclude.categoryImage.setImageResource(R.drawable.ribbon)

            // The additional-data observer starts once per holder and calls setCounts on each
            // successful emission.
            if (observing) return@with
            observing = true
            profileModel.observeUserAdditional(getProfile().user.id)
                .inScopeOf(parent.lifecycleScope, onSuccess = { userAdditional -> setCounts(userAdditional.data) })
        }

        /**
         * Counts are clamped with coerceAtLeast(0) before formatting, so -2 shows as 0 while 1500
         * reaches cutThousands unchanged.
         */
        internal fun setCounts(userAdditional: UserAdditional) = with(binding) {
            physicalInclude.number.text = Utils.cutThousands(
                parent.resources, userAdditional.physicalEventsCount.coerceAtLeast(0)
            )
            violenceInclude.number.text = Utils.cutThousands(
                parent.resources, userAdditional.violenceEventsCount.coerceAtLeast(0)
            )
            affectedLivesSum.text = Utils.cutThousands(
                parent.resources, userAdditional.eventsCount.coerceAtLeast(0).toLong()
            )
        }
    }

    /**
     * Returns the default display's width in pixels, or 0 when the fragment has no activity.
     */
    internal fun getScreenWith(): Int {
        val display = parent.activity?.windowManager?.defaultDisplay
        return display?.width ?: 0
    }
}
