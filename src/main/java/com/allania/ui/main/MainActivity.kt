/*
 * Hosts the app's main screen: a three-tab pager, a side drawer, a footer with a feed badge and an
 * activities siren, and a header showing the user's service branding. onCreate reads launch
 * extras, builds the pager adapter, wires views, then subscribes to preference, account and user
 * flows that update those views. Each onResume runs a one-shot dispatch command from the launching
 * intent, then refreshes engagement, accounts, user data and events. The companion builders create
 * intents that clear the task, and they set the EXTRA_* keys that onCreate reads back.
 */
package com.allania.ui.main

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.navigation.NavigationView
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.analytics.UsageAnalytics
import com.allania.analytics.UsageEvents
import com.allania.application.MSettings
import com.allania.databinding.ActivityMainBinding
import com.allania.db.entities.account.Account
import com.allania.facade.Facade
import com.allania.fragment.v4.GuidesFragment
import com.allania.fragment.v4.SettingsFragment
import com.allania.model.Profile
import com.allania.notifications.FCMService
import com.allania.preferences.Preferences
import com.allania.repository.notification.NotificationRepository
import com.allania.ui.about.AboutFragment
import com.allania.ui.accounts.AccountsFragment
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.training.TrainingFragment
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.ui.events.EventsFragment
import com.allania.ui.events.EventsViewModel
import com.allania.ui.feed.FeedFragment
import com.allania.ui.feed.FeedViewModel
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.external_groups.SocialEventsModel
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.ui.main.profile.view_models.EditProfileViewModel
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.onboarding.OnboardingFragment
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.use_cases.emergency.JoinEmergencyUseCase
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.result.Result
import com.allania.utility.result.inScopeOf
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import com.allania.view.v4.Call4HelpButton
import com.allania.view.v4.FeedTabView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ViewPager.OnPageChangeListener,
    NavigationView.OnNavigationItemSelectedListener, ToastMessage by ToastMessageImpl(),
    BindItems<ActivityMainBinding> by BindItemsImpl() {

    /**
     * Field-injected by Hilt, so these can be used from onCreate onward but not from field
     * initializers.
     */
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var notificationRepository: NotificationRepository
    @Inject lateinit var joinEmergencyUseCase: JoinEmergencyUseCase
    @Inject lateinit var getEmergencyEventUseCase: GetEmergencyEventUseCase

    /**
     * Lazy because fragmentContainer reads binding, which exists only after bindItems in onCreate;
     * touching this earlier would fail.
     */
    private val fragmentStarter: FragmentStarter by lazy {
        FragmentStarter(
            supportFragmentManager,
            fragmentContainer
        )
    }
    /**
     * Activity-scoped view models, kept across configuration changes and shared by every call in
     * this class.
     */
    private val profileModel: ProfileViewModel by viewModels()
    private val accountsModel: AccountsViewModel by viewModels()
    private val eventsViewModel: EventsViewModel by viewModels()
    private val engagementModel: UserEngagementViewModel by viewModels()
    private val feedViewModel: FeedViewModel by viewModels()
    private val modulesModel: ModulesViewModel by viewModels()
    private val emergencyViewModel: EmergencyViewModel by viewModels()
    private val editProfileModel: EditProfileViewModel by viewModels()
    private val socialEventsModel: SocialEventsModel by viewModels()

    /**
     * Started fragments go into the root view's id, so they overlay the whole screen, pager
     * included.
     */
    override val fragmentContainer: Int get() = binding.root.id

    private lateinit var glide: RequestManager
    private lateinit var adapter: MainAdapter

    private lateinit var drawerAvatar: ImageView
    private lateinit var drawerUserName: TextView
    var hasOneOpen : Boolean=false

    // Dispatch command from EXTRA_3: 1 opens the feed, 3 joins the emergency, 4 joins its chat, 2 does nothing
    private var startCommand = 2

    /**
     * Requests the notifications permission from the user
     */
    private val requestNotificationsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                showToast(this, getString(R.string.message_no_notifications))
            }
        }

    val btnFloating: Call4HelpButton
        get() = binding.floatingBtnView.btnHelpFloating

    /**
     * A fresh array copied from the accounts model on each read.
     */
    val communities: Array<String>
        get() = accountsModel.communities.toTypedArray()

    private fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(binding.navView)
    }

    private fun openDrawer() {
        binding.drawerLayout.openDrawer(binding.navView)
        analytics.send(UsageAnalytics(UsageEvents.More));
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(binding.navView)
    }

    /**
     * Order matters: the binding must exist before the lazy fragmentStarter or any binding access,
     * glide must be set before initBinding calls setDrawerUser, and adapter must exist before
     * initBinding attaches it to the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        bindItems(binding)
        super.setContentView(binding.root)
        Utils.setStatusbarColor(window, this, R.color.tab_bar_color)

        glide = Glide.with(this)
        // Saved state wins over the launching intent for EXTRA_0, EXTRA_1 and EXTRA_2. Nothing
        // saves them, so a recreated activity gets the defaults; the pager restores its own page.
        val extra: Bundle? = savedInstanceState ?: intent.extras
        // Null when there are no extras, so neither comparison below matches. The start builders
        // pass Int.MIN_VALUE, which matches no INTENT_* constant; newInstance(context, true)
        // stores 1 and sets call4help.
        val command = extra?.getInt(EXTRA_1, 0)
        val commandShowTab = extra?.getInt(EXTRA_2, 0) ?: 0
        // The dispatch command is always read from the launching intent, never from saved state. A
        // recreated activity doesn't read EXTRA_3 again.
        val dispatch = intent.extras
        if (dispatch != null && savedInstanceState == null) {
            startCommand = dispatch.getInt(
                EXTRA_3,
                2
            )
        }
        val newsDetailsId = extra?.getString(EXTRA_0)
        val call4help = command == INTENT_CALL_4_HELP
        adapter = MainAdapter(supportFragmentManager, newsDetailsId,call4help)

        // Shown when EXTRA_1 is 2, which the three-argument newInstance can send; the dialog's OK
        // button only dismisses it.
        if (command == INTENT_SHOW_PARTICIPATING_DIALOG) {

            Utils.newAlertDialogBuilder(this)
                .setTitle(R.string.Event_Resolved)
                .setMessage(R.string.Thanks_participating)
                .setPositiveButton(R.string.d_button_ok, null)
                .show()
        }

        initBinding(commandShowTab)
        // Seeds the badge from the stored count; listenToChanges keeps it current afterwards. The
        // siren label starts at zero until a caller sets it.
        setUnreadNotifications(preferences.feedsUnread)
        setOngoingActivities(0)
        listenToChanges();
        askNotificationPermission()

        analytics.send(UsageAnalytics(UsageEvents.AppStart));
    }

    /**
     * Prompts only on Android 13 or later, only while the permission is missing, and not when the
     * system says a rationale should be shown, so a user who has denied once is not re-prompted
     * from here.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            requestNotificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Called once from onCreate; each subscription updates views directly, so it has to run after
     * initBinding.
     */
    private fun listenToChanges() {
        latestLifecycleFlow(preferences.preferencesChange) {
            // Only the feedsUnread key is acted on; every other preference change is ignored.
            when (it.prefName) {
                "feedsUnread" -> setUnreadNotifications(it.preferences.feedsUnread)
            }
        }

        // On error the branding is cleared; on success it reads the model's current services and
        // certification flag, not the emitted value.
        latestResultFlow(accountsModel.accountServices,
            onError = {updateServiceBranding(emptyList(), false)},
            onSuccess = {updateServiceBranding(accountsModel.services, accountsModel.isCertified)}
        )

        // Observes the id the profile had at creation. Each emission replaces profile.user and
        // redraws the drawer header.
        profileModel.observeUser(profile.user.id)
            .inScopeOf(lifecycleScope) {
                profile.user = it.data;
                setDrawerUser(profile);
            }
    }

    /**
     * tab is the EXTRA_2 value from onCreate; zero leaves the pager's default first page.
     */
    private fun initBinding( tab:Int) {
        binding.floatingBtnView.btnHelpFloating.setOnClickListener { handleCallForHelpClick() }
        binding.btnMore.setOnClickListener { openDrawer() }
        binding.layoutMore.setOnClickListener { openDrawer() }
        binding.navView.setNavigationItemSelectedListener(this)
        binding.viewPager.adapter = adapter
        // Keeps every page alive as an offscreen page, so switching tabs doesn't rebuild
        // fragments.
        binding.viewPager.offscreenPageLimit = adapter.getCount()
        binding.viewPager.addOnPageChangeListener(this)
        // Swiping is off; pages change only through the tab layout.
        binding.viewPager.setSwipeEnabled(false);

        //SET DRAWER LAYOUT.
        drawerAvatar = binding.navView.getHeaderView(0)
            .findViewById(R.id.user_avatar)
        drawerUserName = binding.navView.getHeaderView(0)
            .findViewById(R.id.user_name)
        setDrawerUser(profile)

        // SETUP FOOTER
        binding.notivicationsBell.root.setOnClickListener { handleNewsClick() }
        binding.actividadesSiren.root.setOnClickListener { handleActivitiesClick() }

        // SETUP HEADER
        binding.imageBrand.setOnClickListener { openAccountFragment() }

        // SETUP TABLAYOUT
        binding.apply {
            // setupWithViewPager builds the tabs from the adapter, so the custom views must be
            // assigned after it. The non-null assertions need the adapter to supply at least three
            // pages.
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.getTabAt(0)!!.customView =
                FeedTabView(this@MainActivity, R.string.Home)
            tabLayout.getTabAt(1)!!.customView =
                FeedTabView(this@MainActivity, R.string.training)
            tabLayout.getTabAt(2)!!.customView =
                FeedTabView(this@MainActivity, R.string.Profile)
            tabLayout.addOnTabSelectedListener(FeedTabView.SelectedListener(tabLayout, viewPager))
        }
        if (tab != 0) selectTab(tab)
    }

    /**
     * Public so other screens can switch tabs; the second argument also updates the tab indicator.
     */
    fun selectTab(tab:Int){
        binding.apply {
            tabLayout.selectTab(tabLayout.getTabAt(tab), true)
        }
    }

    /**
     * startWhat runs before the refreshes, so a pending join happens on the first resume after
     * launch.
     */
    override fun onResume() {
        super.onResume()
        if (isDrawerOpen()) closeDrawer()
        // Example: launched with EXTRA_3 = 3, the first resume calls joinEmergency and resets the
        // command to 2, so later resumes do nothing.
        startWhat()
        engagementModel.fetch()
        accountsModel.fetchAccounts();
        profileModel.getUserData(profile.user)
        eventsViewModel.getEvents(profile.user)
    }

    /**
     * Acts only when profile.inviteEvent is set. It clears the invite's notification group, loads
     * the event by id, and on success opens EmergencyActivity for the current emergency with true
     * as the flag; a failure shows the error message in a snackbar.
     */
    private fun joinEmergencyChat() {
        val event = profile.inviteEvent;
        event?.let {
            FCMService.cancelNotificationGroup(event.conversationId!!);
            lifecycleScope.launch {
                val result = getEmergencyEventUseCase.invoke(event.id);
                when (result) {
                    is Result.Success -> {
                        startActivity(EmergencyActivity.newInstance(this@MainActivity,MSettings.instance.currentEmergency,true));
                    }
                    else -> {
                        Utils.showSnackBar(binding.root,(result as Result.Error).exception.message);
                    }
                }
                // Cleared after either outcome, so the same invite is never handled twice.
                profile.inviteEvent = null;
            }
        }
    }

    /**
     * Like joinEmergencyChat, but it cancels the single notification by event id, joins through
     * the invite id, and passes false when opening EmergencyActivity.
     */
    private fun joinEmergency() {
        val event = profile.inviteEvent;
        event?.let {
            FCMService.cancelNotification(event.id);
            lifecycleScope.launch {
                val result = joinEmergencyUseCase.invoke(event.activityInviteId!!);
                when (result) {
                    is Result.Success -> {
                        startActivity(EmergencyActivity.newInstance(this@MainActivity,MSettings.instance.currentEmergency,false));
                    }
                    else -> {
                        Utils.showSnackBar(binding.root,(result as Result.Error).exception.message);
                    }
                }
                profile.inviteEvent = null;
            }
        }
    }

    private fun startWhat() {
        when (startCommand) {
            1 -> fragmentStarter.start(FeedFragment.newInstance())
            3 -> joinEmergency()
            4 -> joinEmergencyChat()
        }
        startCommand = 2;
    }

    /**
     * Detaches the listeners and cleans up the views before destroyItems releases the binding;
     * after that the siren methods below return early.
     */
    override fun onCleanUp() {
        binding.apply {
            viewPager.removeOnPageChangeListener(this@MainActivity)
            tabLayout.removeOnTabSelectedListener(
                FeedTabView.SelectedListener(
                    tabLayout,
                    viewPager
                )
            )
            Utils.cleanUp(tabLayout)
            Utils.cleanUp(viewPager)
            Utils.cleanUp(btnMore)
            Utils.cleanUp(floatingBtnView.btnHelpFloating)
        }
        destroyItems()
    }

    /**************************************************************************************************
     * drawer
     */
    private fun setDrawerUser(profile: Profile) {
        Utils.loadAsCircle(
            glide, drawerAvatar, profile.avatar,
            Facade.avatarPlaceholder
        )
        drawerUserName.text = profile.user.name
    }

    /**********************************************************************************************
     * Footer
     */
    private fun handleNewsClick() {
        fragmentStarter.start(FeedFragment.newInstance())
        analytics.send(UsageAnalytics(UsageEvents.Feed));
    }

    private fun handleActivitiesClick() {
        fragmentStarter.start(EventsFragment.newInstance(profile.user))
        analytics.send(UsageAnalytics(UsageEvents.Events));
    }

    /**********************************************************************************************
     * Header
     */
    private fun openAccountFragment() {
        fragmentStarter.start(AccountsFragment.newInstance());
    }

    /**
     * Zero hides the badge; any other value shows as text, for example 5 shows "5".
     */
    private fun setUnreadNotifications(unread: Int) {
        val tvCircle = binding.notivicationsBell.badge
        if (unread == 0) tvCircle.visibility = View.GONE else {
            tvCircle.text = unread.toString()
            tvCircle.visibility = View.VISIBLE
        }
    }

    /**
     * The certification flag is saved even when the list is empty. For a list of three accounts,
     * only the third one's avatar and name are shown, and its avatar is saved as the branding
     * image.
     */
    private fun updateServiceBranding(list: List<Account>, certified: Boolean) {
        MSettings.getInstance(this).hasCertificate = certified;
        val b = binding;
        if (list.isNotEmpty()) {
            val service = list.last();
            glide.load(service.getAvatar()).into(b.imageBrand);
            MSettings.getInstance(this).brandingImage = service.getAvatar();
            b.communityLayout.visibility = View.VISIBLE
            b.communityName.text = service.name;
        } else {
            // INVISIBLE rather than GONE keeps the header's layout space reserved.
            b.communityLayout.visibility = View.INVISIBLE
            b.communityName.text = "";
        }
    }

    /**
     * Guarded by isBinded so calls from outside the bound lifetime do nothing. Alpha runs 1.0 to
     * 0.4 in 1000 ms and back again, a two-second cycle that repeats until stopSirenBlink clears
     * it.
     */
    fun startSirenBlink() {
        if (!isBinded) return
        val anim = AlphaAnimation(1.0f, 0.4f)
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        binding.actividadesSiren.imageSiren.setImageResource(R.drawable.alert_red2)
        binding.actividadesSiren.imageSiren.startAnimation(anim)
    }

    /**
     * Clearing the animation leaves the icon at full alpha before the white image is restored.
     */
    fun stopSirenBlink() {
        if (!isBinded) return
        binding.actividadesSiren.imageSiren.clearAnimation()
        binding.actividadesSiren.imageSiren.setImageResource(R.drawable.alert_white2)
    }

    /**
     * Formats the count into the activities string resource, for example 3 fills the placeholder
     * with 3.
     */
    fun setOngoingActivities(numOfOpen: Int) {
        if (!isBinded) return
        val text = getString(
            R.string.activities_caps,
            numOfOpen
        )
        binding.actividadesSiren.ongoingActivities.text = text
    }

    /**
     * Consumes the MENU key-down so that only the key-up below acts on it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A back press first closes an open drawer, and it leaves the activity only when the
        // drawer is already closed.
        if (isDrawerOpen()) closeDrawer() else super.onBackPressed()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // On MENU this opens the drawer through btnMore's click listener; callOnClick is false
        // without a listener, and then the key goes to super.
        return keyCode == KeyEvent.KEYCODE_MENU && binding.btnMore.callOnClick() || super.onKeyUp(keyCode, event)
    }

    /**********************************************************************************************
     * Drawer Interface
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val i = item.itemId
        if (i == R.id.item_about) {
            fragmentStarter.start(AboutFragment.newInstance())
            closeDrawer()
            return true
        } else if (i == R.id.menu_services) {
            openAccountFragment();
            closeDrawer();
        } else if (i == R.id.menu_on_boarding) {
            fragmentStarter.start(OnboardingFragment.newInstance())
            closeDrawer()
            return true
        } else if (i == R.id.item_contact_us) {
            Utils.openEmailIntent(this, "contact@support.example", null, null)
            closeDrawer()
        } else if (i == R.id.item_feedback) {
            Utils.openEmailIntent(this, "contact@support.example", "Feedback", null)
        } else if (i == R.id.menu_training) {
            startActivityForResultWithAnimation(
                ContainerActivity.newIntent(this, true,
                    TrainingFragment::class.java,null),
                ContainerActivity.CODE
            );
        } else if (i == R.id.item_guides) {
            fragmentStarter.start(GuidesFragment.newInstance());
            closeDrawer();
        } else if (i == R.id.item_invite) {
            inviteToCommunity(this)
        } else if (i == R.id.item_rate) {
            // Appends the app language as hl; with no store app installed, the
            // ActivityNotFoundException is turned into a toast.
            val uri = Uri.parse("market://details?id=com.allania" + "&hl=" + MSettings.instance.applicationLanguage)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (activityNotFoundException: ActivityNotFoundException) {
                Utils.showToast(this, R.string.toast_Unable_to_run_market)
            }
        } else if (i == R.id.item_settings) {
            fragmentStarter.start(SettingsFragment.newInstance())
            closeDrawer()
            return true
        }
        return true
    }

    /**
     * Builds a plain-text share intent whose body embeds the download URL into the invitation
     * string resource.
     */
    private fun inviteToCommunity(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.getString(R.string.Join_Musketeers_community)
        )
        val storeUrl = activity.getString(R.string.download_app_url)
        intent.putExtra(
            Intent.EXTRA_TEXT, activity.getString(R.string.Join_Musketeers_community_uri, storeUrl)
        )
        Utils.runIntent(activity, intent)
    }

    /**
     * Lets the adapter react to the new page, then calls show(false) on the help button on every
     * page change.
     */
    override fun onPageSelected(position: Int) {
        adapter.onPageSelected(position)
        binding.floatingBtnView.btnHelpFloating.show(false);
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun setViewPagerSwipeEnabled(isEnabled:Boolean){
    }

    private fun handleCallForHelpClick() {
    }

    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"
        private const val EXTRA_2 = "EXTRA_2"
        private const val EXTRA_3 = "EXTRA_3"
        const val INTENT_CALL_4_HELP = 1
        const val INTENT_SHOW_PARTICIPATING_DIALOG = 2


        /**
         * Plain launch: EXTRA_1 gets Int.MIN_VALUE, so no action is taken, and EXTRA_2 gets 0, so
         * the first tab stays selected.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(newInstance(context, Int.MIN_VALUE, 0));
        }

        /**
         * Only dispatchCommand goes into the intent, as EXTRA_3.
         */
        @JvmStatic
        fun start(context: Context, dispatchCommand: Int,tt:Boolean) {
            context.startActivity(newInstance(context,dispatchCommand));
        }

        /**
         * Opens on the given tab index; EXTRA_1 is again Int.MIN_VALUE.
         */
        @JvmStatic
        fun start(context: Context, selectTab: Int) {
            context.startActivity(newInstance(context, Int.MIN_VALUE, selectTab))
        }

        @JvmStatic
        private fun newInstance(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            };
        }

        @JvmStatic
        fun newInstance(context: Context, feedId: String): Intent {
            return newInstance(context).putExtra(EXTRA_0, feedId)
        }

        @JvmStatic
        fun newInstance(context: Context, dispatchCommand: Int): Intent {
            return newInstance(context).putExtra(EXTRA_3, dispatchCommand);
        }

        @JvmStatic
        fun newInstance(context: Context, call4Help: Boolean): Intent {
            return newInstance(context).putExtra(EXTRA_1,
                if (call4Help) INTENT_CALL_4_HELP else Int.MIN_VALUE);
        }

        @JvmStatic
        fun newInstance(context: Context, intentAction: Int, selectTab: Int): Intent {
            return newInstance(context).
            putExtra(EXTRA_1, intentAction).
            putExtra(EXTRA_2, selectTab)
        }
    }
}
