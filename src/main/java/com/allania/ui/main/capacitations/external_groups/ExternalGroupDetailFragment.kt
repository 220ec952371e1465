/*
 * Shows the details of one social event passed in as JSON and lets the user join it, leave it or
 * open its link. The event and the joined flag are read from the arguments in onCreate;
 * onViewCreated then fills the views and sets which buttons show. Each button click goes through
 * onClick to a handler. The join and leave handlers listen on a result from the shared activity
 * view model, ask the model to act, and on success switch the buttons to the other state.
 */
package com.allania.ui.main.capacitations.external_groups

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.allania.R
import com.allania.databinding.FragmentExternalGroupDetailBinding
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.db.entities.social_event.SocialEvent
import com.allania.fragment.v4.BToolbarFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import kotlin.properties.Delegates

/**
 * The view binding is kept by the delegated BindItems, set in onViewCreated and released in
 * onCleanUp.
 */
class ExternalGroupDetailFragment : BToolbarFragment(), View.OnClickListener,
    BindItems<FragmentExternalGroupDetailBinding> by BindItemsImpl() {

    val model: SocialEventsModel by activityViewModels()
    private lateinit var mGlide: RequestManager
    private lateinit var socialEvent: SocialEvent
    /**
     * Reading this before onCreate assigns it throws, since the notNull delegate has no starting
     * value.
     */
    private var hasJoined: Boolean by Delegates.notNull()

    companion object {
        private const val GROUP = "group"
        private const val HAS_JOINED = "hasJoined"
        // The event travels as a JSON string in the arguments bundle, so the fragment can be built
        // again from its arguments alone.
        fun newInstance(group: SocialEvent, hasJoined: Boolean): ExternalGroupDetailFragment {
            val fragmentExternalGroupDetail = ExternalGroupDetailFragment()

            val args = Bundle(2)
            args.putString(GROUP, group.toJson())
            args.putBoolean(HAS_JOINED, hasJoined)
            fragmentExternalGroupDetail.arguments = args

            return fragmentExternalGroupDetail
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment must be made through newInstance, as these arguments are required, and
        // socialEvent must be set here before onViewCreated and onSetActionToolbar read it.
        socialEvent = SocialEvent.fromJson(requireArguments().getString(GROUP).toString())
        hasJoined = requireArguments().getBoolean(HAS_JOINED, false)
        mGlide = Glide.with(requireContext())
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater, container: ViewGroup?, b: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_external_group_detail, container, false)

    override fun onCleanUp() {
        destroyItems()
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        // bindItems keeps this binding so that onClick can fetch it later through the delegated
        // binding property.
        val binding = FragmentExternalGroupDetailBinding.bind(v).also(::bindItems)
        with(binding) {
            btnJoin.setOnClickListener(this@ExternalGroupDetailFragment)
            btnGoToLink.setOnClickListener(this@ExternalGroupDetailFragment)
            btnRemove.setOnClickListener(this@ExternalGroupDetailFragment)

            textViewTitle2.text = socialEvent.name
            textViewSub.text = socialEvent.shortDescription
            textViewDescription.text = socialEvent.longDescription
            socialEvent.file?.run {
                mGlide.load(url).into(imageView)
            }

            // A joined user sees leave and link but no join or places text. Otherwise join shows
            // only while places remain, e.g. availableNumber 0 gives the no-places text and a
            // hidden join button.
            if (hasJoined) {
                btnRemove.visibility = VISIBLE
                btnGoToLink.visibility = VISIBLE
                btnJoin.visibility = INVISIBLE
                textViewPlaces.visibility = INVISIBLE
            } else {
                btnRemove.visibility = INVISIBLE
                btnGoToLink.visibility = INVISIBLE

                if (socialEvent.availableNumber > 0) {
                    textViewPlaces.setText(R.string.places_available)
                    btnJoin.visibility = VISIBLE
                } else {
                    textViewPlaces.setText(R.string.no_places_available)
                    btnJoin.visibility = INVISIBLE
                }
            }

            // This sets only the badge that matches the type to visible; the other badges keep
            // whatever visibility the layout gives them.
            when (socialEvent.itemType) {
                CoachingType.Physical -> phBadge.visibility = VISIBLE
                CoachingType.Emotional -> ehBadge.visibility = VISIBLE
                CoachingType.Violence -> violenceBadge.visibility = VISIBLE
                else -> { // Ignore
                }
            }
        }
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.title = socialEvent.name
    }

    override fun onClick(v: View) {
        // The handlers take this binding as a parameter, and their success callbacks keep using
        // it.
        val binding = binding

        when (v.id) {
            R.id.btn_join -> handleJoinClick(binding)
            R.id.btn_remove -> handleRemoveClick(binding)
            R.id.btn_go_to_link -> handleGotoLink()
        }
    }

    private fun handleGotoLink() {
        // A null or empty url does nothing, and if no app can open the link the error is
        // swallowed, so the click just has no effect.
        socialEvent.url.orEmpty().run {
            if (isNotEmpty()) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
                } catch (_: ActivityNotFoundException) {
                }
            }
        }
    }

    private fun handleRemoveClick(binding: FragmentExternalGroupDetailBinding) {
        // The listener on exitResult is set up before exitSocialEvent is called below. Views
        // change inside runOnUiThread, so the update runs on the main thread whatever thread
        // delivers the result.
        latestResultFlow(model.exitResult, onError = {
            Utils.showToast(activity, R.string.error)
        }, onSuccess = {
            requireActivity().runOnUiThread {
                binding.btnJoin.visibility = VISIBLE
                binding.btnGoToLink.visibility = INVISIBLE
                binding.btnRemove.visibility = INVISIBLE
                // Join is shown again here without checking availableNumber, unlike the first
                // layout.
                binding.textViewPlaces.visibility = VISIBLE
            }
        })

        model.exitSocialEvent(socialEvent.id)
    }

    private fun handleJoinClick(binding: FragmentExternalGroupDetailBinding) {
        // This mirrors handleRemoveClick: it listens on joinResult, then calls joinSocialEvent,
        // and on success shows the joined layout.
        latestResultFlow(model.joinResult, onError = {
            Utils.showToast(activity, R.string.error)
        }, onSuccess = {
            requireActivity().runOnUiThread {
                binding.btnJoin.visibility = INVISIBLE
                binding.btnGoToLink.visibility = VISIBLE
                binding.btnRemove.visibility = VISIBLE
                binding.textViewPlaces.visibility = INVISIBLE
            }
        })

        model.joinSocialEvent(socialEvent.id)
    }
}
