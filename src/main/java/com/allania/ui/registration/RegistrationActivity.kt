/*
 * Runs the registration flow as a ViewPager2 whose pages are stage fragments, chosen in onCreate
 * from the profile status and an optional start-stage extra. Swiping is off, so pages change only
 * through gotoNextStage, gotoStage, the delayed timer and back handling. Each selected page, cast
 * to RegistrationInterface, sets the header, footer and action buttons and gets a reference to
 * this activity. createUser, authMobile and addHelpersPlusAccount start view-model requests. Their
 * result flows advance the pager, show toasts and toggle the progress views. The flow ends by
 * starting MainActivity once and finishing.
 */
package com.allania.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.databinding.ActivityRegistrationNewBinding
import com.allania.interfaces.OnBackPressedListener
import com.allania.model.Profile
import com.allania.permissions.Permissions
import com.allania.receiver.sms_retriever.SMSRetrieverApi
import com.allania.receiver.sms_retriever.SMSRetrieverCodes
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.main.MainActivity
import com.allania.ui.registration.fragments.AuthCodeFragment
import com.allania.ui.registration.fragments.PermissionsFragment
import com.allania.ui.registration.fragments.PhoneFragment
import com.allania.ui.registration.fragments.UserDataFragment
import com.allania.ui.registration.interfaces.OnKeyboardVisibilityListener
import com.allania.ui.registration.interfaces.RegistrationInterface
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.backpressed.OnBackPressed
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.keyboard.KeyboardVisibilityListener
import com.allania.utility.result.Result
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Registration flow. The pages shown depend on the user state:
 * Fresh: Phone, AuthCode, UserData, Permissions
 * Confirmed: UserData, Permissions
 * Registered: Permissions
 */
@AndroidEntryPoint
class RegistrationActivity : Hilt_RegistrationActivity(),
    BindItems<ActivityRegistrationNewBinding> by BindItemsImpl(),
    ToastMessage by ToastMessageImpl() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var permissions: Permissions

    /**
     * Its user.status picks the start state in onCreate and gates the account check in
     * gotoNextStage, and the status toasts in waitUser read it rather than the emitted status.
     */
    @Inject
    lateinit var profile: Profile

    private val registrationViewModel by viewModels<RegistrationViewModel>()
    private val accountsModel by viewModels<AccountsViewModel>()

    /**
     * A value set before bindItems is only stored; the progress views change only on a set made
     * while bound.
     */
    private var progressVisible = false
        private set(value) {
            field = value

            if (isBinded) {
                binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
                binding.progressText.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * pageSelected copies each page's flag here; the setter shows the back arrow with the rest of
     * the header, and pageSelected may then hide it again through isBackVisible.
     */
    private var showHeader = false
        private set(value) {
            field = value
            if (isBinded) {
                binding.backArrow.visibility = if (value) View.VISIBLE else View.GONE
                binding.logo.visibility = if (value) View.VISIBLE else View.GONE
                binding.headerTitle.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * Both getters read the binding on each call, so they work only while it is bound.
     */
    val actionBtn get() = binding.actionBtn
    val actionBtn2 get() = binding.actionBtn2

    /** True when the pager holds every registration stage. */
    val isFullRegistration get() = adapter.fragmentsMap.size == RegistrationStages.values().size

    private val regProfile get() = registrationViewModel.regProfile
    private val onBackPressed by lazy {
        OnBackPressed(onBackPressedDispatcher)
    }

    /**
     * Created on first access; onDestroy calls stop on it, which builds one even if authMobile
     * never ran.
     */
    private val smsRetriever by lazy {
        SMSRetrieverApi(this)
    }

    // Keeps MainActivity from being started more than once
    private var started = false
    /**
     * Set in initBinding; isFullRegistration, currentStageFragment and pageSelected read it, so
     * they need onCreate to have finished.
     */
    private lateinit var adapter: ScreenSlidePagerAdapter

    /**
     * Watches the first child of the content view, which is the inflated registration root once
     * setContentView has run, so it must not be touched earlier.
     */
    private val keyboardListener by lazy {
        KeyboardVisibilityListener((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
    }

    /**
     * Stays Phone unless the intent carries a stage; only the Permissions value changes which user
     * state is picked.
     */
    private var firstStage = RegistrationStages.Phone

    // Opens gotoStage 1.5 seconds after it is set
    private val timer = object : CountDownTimer(1500, 1500) {
        // The field is read in onFinish, not when it is set, so a second set before the countdown
        // ends changes which stage opens.
        var gotoStage = com.allania.ui.registration.RegistrationStages.UserData
            set(value) {
                field = value
                start()
            }

        // Interval and duration are both 1500 ms, so only onFinish does any work.
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            this@RegistrationActivity.gotoStage(gotoStage)
        }
    }

    private val currentStageFragment get() = adapter.fragmentsMap[binding.pager.currentItem]

    /**
     * authMobile passes this to the SMS retriever, so setOnSmsReceived must be called before
     * authMobile, or the lateinit read throws.
     */
    private lateinit var smsReceiverListener: (SMSRetrieverCodes, String) -> Unit

    fun setOnSmsReceived(callback: (code: SMSRetrieverCodes, phone: String) -> Unit) {
        smsReceiverListener = callback
    }

    /**
     * Order matters: the binding is set before any setter or listener touches views, and
     * initBinding builds the adapter before the first page callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val regBinding = ActivityRegistrationNewBinding.inflate(layoutInflater)
        bindItems(regBinding)
        setContentView(regBinding.root)

        onBackPressed.addCallback(this) { handleOnBackPressed() }

        keyboardListener.set {
            (currentStageFragment as? OnKeyboardVisibilityListener)?.onVisibilityChanged(it)
        }

        // The extra holds a stage name written by newInstance(context, startStage); valueOf throws
        // if the string matches no stage.
        intent.extras?.let { bundle ->
            firstStage = RegistrationStages.valueOf(bundle.getString(EXTRA_1).toString())
        }

        // A "confirmed" status wins over the extra. For example, status "confirmed" with a
        // Permissions extra gives Confirmed and two pages, not Registered and one page.
        val regPhase = when {
            profile.user.status == "confirmed" -> UserState.Confirmed
            firstStage == RegistrationStages.Permissions -> UserState.Registered
            else -> UserState.Fresh
        }

        // The collectors start before the pager exists; their callbacks read adapter and the
        // current page.
        waitAuthAnswer()
        waitUser()

        initBinding(regPhase)
        analytics.send(RegistrationAnalytics(RegistrationEvents.Start))
    }

    private fun initBinding(regPhase: UserState) {
        binding.apply {
            // fragment mode
            adapter = ScreenSlidePagerAdapter(this@RegistrationActivity, regPhase)
            pager.adapter = adapter
            pager.isUserInputEnabled = false
            // With the limit equal to the page count, every page is created and kept, not only the
            // neighbours of the current one.
            pager.offscreenPageLimit = adapter.fragmentsMap.size

            supportActionBar?.hide()

            // pageSelected runs through post, after the callback returns, not inside it.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pager.post { pageSelected(binding, position) }
                }
            })

            backArrow.setOnClickListener { handleOnBackPressed() }
            root.setOnClickListener { Utils.hideKeyboard(it) }
        }
    }

    /**
     * The action button loses its listener and is disabled on every page change, so the selected
     * page must set it up again, for example in onInitPageWhenSelected. Every page must implement
     * RegistrationInterface, or the cast throws.
     */
    fun pageSelected(binding: ActivityRegistrationNewBinding, position: Int) {
        val data = adapter.fragmentsMap[position] ?: return
        binding.actionBtn.setOnClickListener(null)
        binding.actionBtn.isEnabled = false
        (data as RegistrationInterface).apply {
            regActivity = this@RegistrationActivity
            // Position, not stage, picks the background. In the Confirmed state, position 0 is
            // UserData and gets the intro background.
            if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.background_intro_page)
            } else {
                binding.root.setBackgroundResource(R.drawable.background_onboarding)
            }
            this@RegistrationActivity.showHeader = this.showHeader
            if (this.showHeader) {
                binding.backArrow.isVisible = isBackVisible
            }
            // The title and button texts are set from the page even when the header is hidden.
            binding.headerTitle.text = headerText
            binding.footer.isVisible = showFooter
            if (showFooter) {
                binding.actionBtn.text = actionBtnText
                binding.actionBtn2.isVisible = isActionBtn2Visible
                binding.actionBtn2.text = actionBtn2Text
            }

            // Called last, after the activity's shared views are configured for this page.
            onInitPageWhenSelected()
        }
    }

    private var userCollected = false

    /**
     * The first call registers the user collector and then requests the profile; later calls only
     * request it again. Success moves to the next page and errors show a toast.
     */
    fun createUser() {
        fun registeringProfile() {
            progressVisible = true
            registrationViewModel.createProfile()
        }

        // The collector is registered on the first call only. Progress is hidden on each emission,
        // including ones that are neither Success nor Error.
        if (!userCollected) {
            userCollected = true
            latestLifecycleFlow(this, registrationViewModel.user) { result ->
                progressVisible = false
                when (result) {
                    is Result.Success -> gotoNextStage()
                    is Result.Error -> showToast(this, result)
                    else -> Unit
                }
            }
        }

        registeringProfile()
    }

    /**
     * The SMS retriever starts before the auth request, so a code arriving early still reaches the
     * listener.
     */
    fun authMobile() {
        smsRetriever.start(smsReceiverListener)
        registrationViewModel.authMobile()
    }

    /**
     * Sets the progress text before showing it. Only an Error result hides the progress and shows
     * a toast; on any other result the progress stays visible.
     */
    fun addHelpersPlusAccount(code: String) {
        fun registeringToAccount() {
            binding.progressText.text = getString(R.string.registering_to_account)
            progressVisible = true
            accountsModel.addAccount(code)
        }

        latestLifecycleFlow(this, accountsModel.addAccountResult) {
            if (it is Result.Error) {
                progressVisible = false
                showToast(this, it)
            }
        }

        registeringToAccount()
    }

    /**
     * A successful auth answer advances the pager unless the current page is AuthCodeFragment;
     * there it stays, and nothing here moves it.
     */
    private fun waitAuthAnswer() {
        fun goToAuthNext() {
            when (currentStageFragment) {
                !is AuthCodeFragment -> gotoNextStage()
                else -> Unit
            }
        }

        latestResultFlow(this, registrationViewModel.authAnswer, error = {
            showToast(this, it)
        }, success = {
            goToAuthNext()
        })
    }

    /**
     * Maps the confirmed user's status to an action. The two advancing cases set the timer stage,
     * so the page changes 1500 ms later, not at once.
     */
    private fun waitUser() {
        fun checkUserStatus(status: String) {
            when (status) {
                "created", "confirmed" -> {
                    // The SMS code was accepted; UserData opens when the timer finishes
                    regProfile.isSMSCodeApproved = true
                    timer.gotoStage = RegistrationStages.UserData
                    analytics.send(RegistrationAnalytics(RegistrationEvents.UserConfirmed))
                }
                "enabled" -> {
                    // Permissions opens when the timer finishes
                    registrationViewModel.sendPushToken()
                    timer.gotoStage = RegistrationStages.Permissions
                    analytics.send(RegistrationAnalytics(RegistrationEvents.UserEnabled))
                }
                "blocked", "locked", "deleted" -> {
                    // The message shows the stored profile status, which can differ from the
                    // status just received.
                    showToast(this, "This account is ${profile.user.status}")
                    analytics.send(RegistrationAnalytics(RegistrationEvents.UserBlocked))
                }
                "pending" -> {
                    showToast(this, "This account is ${profile.user.status}")
                    analytics.send(RegistrationAnalytics(RegistrationEvents.UserPending))
                }
                else -> Unit
            }
        }

        latestResultFlow(this, registrationViewModel.confirmedUser, error = {
            showToast(this, it)
        }, success = { result ->
            result.data.status?.let {
                checkUserStatus(it)
            }
        })
    }

    /**
     * With checkAccounts and an "enabled" user, an empty account list moves to the next page and
     * any accounts open MainActivity. Otherwise the flow advances until the last page and
     * then opens MainActivity.
     */
    fun gotoNextStage(checkAccounts: Boolean = false) {
        // Account path: the success collector is registered before fetchAccounts. An empty list
        // moves one page forward without a bounds check, and any accounts open MainActivity. Plain
        // path example: with four pages, index 1 moves to 2, and index 3 opens MainActivity.
        if (profile.user.status == "enabled" && checkAccounts) {
            latestResultFlow(
                this, accountsModel.accountServices,
                success = {
                    progressVisible = false
                    when {
                        it.data.isEmpty() -> binding.pager.currentItem += 1
                        else -> startMainActivity()
                    }
                }
            )
            accountsModel.fetchAccounts()
        } else {
            when {
                binding.pager.currentItem < adapter.itemCount - 1 -> binding.pager.currentItem += 1
                else -> startMainActivity()
            }
        }
    }

    /**
     * The stage ordinal is used as the pager index; initFull keys pages by ordinal, so the two
     * match in the full flow.
     */
    private fun gotoStage(stage: RegistrationStages) {
        binding.pager.currentItem = stage.ordinal
    }

    fun startMainActivity() {
        // The started flag makes repeat calls, for example from several result collectors, do
        // nothing.
        if (started) return
        started = true
        MainActivity.start(this)
        finish()
    }

    /**
     * Page 0 closes the activity. FragmentStateAdapter tags fragments "f" plus the item id, which
     * by default is the position, so the lookup finds the current page. A listener returning true
     * steps back and false finishes. Pages without a listener, or not found, step back.
     */
    private fun handleOnBackPressed() {
        if (binding.pager.currentItem == 0) {
            finish()
        } else {
            supportFragmentManager.findFragmentByTag("f${binding.pager.currentItem}")?.let { fragment ->
                if (fragment is OnBackPressedListener) {
                    if (fragment.onBackPressed()) {
                        binding.pager.currentItem -= 1
                    } else {
                        finish()
                    }
                } else {
                    binding.pager.currentItem -= 1
                }
            } ?: run {
                binding.pager.currentItem -= 1
            }
        }
    }

    /**
     * The timer is cancelled so a pending onFinish does not move the pager, and destroyItems then
     * releases the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsRetriever.stop()
        timer.cancel()
        destroyItems()
    }

    /**
     * Pages are built up front into fragmentsMap, keyed by position, and createFragment hands out
     * those same instances. The activity can therefore reach a page before the pager asks for it.
     */
    private inner class ScreenSlidePagerAdapter(
        fa: FragmentActivity,
        userState: UserState
    ) :
        FragmentStateAdapter(fa) {
        /**
         * Keys run from 0 without gaps; createFragment throws for a position with no entry.
         */
        val fragmentsMap = mutableMapOf<Int, Fragment>()

        init {
            when (userState) {
                UserState.Confirmed -> initConfirmed()
                UserState.Fresh -> initFull()
                UserState.Registered -> initRegistered()
                else -> Unit
            }
            // Fragments restored by the fragment manager replace the pre-built instances.
            fragmentsMap.keys.toList().forEach { key ->
                fa.supportFragmentManager.findFragmentByTag("f$key")?.let { fragmentsMap[key] = it }
            }
        }

        /**
         * Each stage is stored under its ordinal, so the positions follow the enum's declaration
         * order.
         */
        private fun initFull() {
            RegistrationStages.values().forEach {
                when (it) {
                    RegistrationStages.Phone -> fragmentsMap[RegistrationStages.Phone.ordinal] =
                        PhoneFragment.newInstance()
                    RegistrationStages.AuthCode -> fragmentsMap[RegistrationStages.AuthCode.ordinal] =
                        AuthCodeFragment.newInstance()
                    RegistrationStages.UserData -> fragmentsMap[RegistrationStages.UserData.ordinal] =
                        UserDataFragment.newInstance()
                    RegistrationStages.Permissions -> fragmentsMap[RegistrationStages.Permissions.ordinal] =
                        PermissionsFragment.newInstance()
                    else -> throw IllegalStateException("Unknown stage $it")
                }
            }
        }

        private fun initRegistered() {
            fragmentsMap[0] = PermissionsFragment.newInstance()
        }

        private fun initConfirmed() {
            fragmentsMap[0] = UserDataFragment.newInstance()
            fragmentsMap[1] = PermissionsFragment.newInstance()
        }

        /**
         * Matches fragmentsMap.size, which isFullRegistration compares with the stage count.
         */
        override fun getItemCount(): Int = fragmentsMap.size

        override fun createFragment(position: Int): Fragment =
            fragmentsMap[position]!!
    }

    companion object {
        private const val EXTRA_1 = "EXTRA_1"

        @JvmStatic
        fun newInstance(context: Activity): Intent {
            return Intent(context, RegistrationActivity::class.java)
        }

        fun newInstance(context: Activity, startStage: RegistrationStages): Intent {
            return newInstance(context).putExtra(EXTRA_1, startStage.name)
        }

        fun start(context: Activity) {
            context.startActivity(
                newInstance(context)
            )
        }

        fun start(context: Activity, startStage: RegistrationStages) {
            context.startActivity(
                newInstance(context, startStage)
            )
        }
    }
}
