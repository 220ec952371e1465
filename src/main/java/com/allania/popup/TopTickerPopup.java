/*
 * Shows an incoming chat message as a full-width ticker dropped below a parent view and dismisses
 * it after five seconds unless the caller signals an event exit. showBelow skips messages whose
 * sender is the current user. It fills the avatar, title and body by message type and may start
 * voice playback for audio. It then shows the popup and schedules a delayed handler message.
 * Tapping the ticker forwards the message to the listener and dismisses; tapping the auto-play
 * label flips the requester or responder auto-play setting, depending on the current user's role.
 * The listener also receives the popup's dismiss events.
 */
package com.allania.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allania.R;
import com.allania.db.entities.user.User;
import com.allania.domain.event.ChatMessage;
import com.allania.service.PlayVoiceService;
import com.allania.utility.Utils;
import com.allania.utility.caching.AllaniaSimpleCache;
import com.allania.utility.helper.FileCacheHelper;
import com.allania.utility.helper.FontHelper;
import com.allania.view.EmergencyAboutView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class TopTickerPopup extends BasePopup implements View.OnClickListener {
	public static final int AUTO_DISMISS_TIME = 5000;

	private final Handler mHandler;
	private final AllaniaSimpleCache mAllaniaCache;
	private final OnTopTickerListener mListener;

	private ChatMessage mMessage;

	private View mLlTickerInfo;
	private ImageView mIvAvatar;
	private TextView mTvTitle;
	private TextView mTvMessage;
	private TextView mTvAutoPlaying;

	public TopTickerPopup(final Context context, final OnTopTickerListener listener) {
		super(context);
		mListener = listener;
		mAllaniaCache = AllaniaSimpleCache.getInstance();
		mHandler = new TopTickerHandler(this);

		super.setOnDismissListener(listener);
	}

	@Override
	protected View onCreateView(final LayoutInflater inflater) {
		// This runs during BasePopup construction, after its initializer, so MATCH_PARENT replaces
		// the inherited wrap-content width.
		super.setWidth(LayoutParams.MATCH_PARENT);
		super.setAnimationStyle(R.style.AnimHorisontalPopUp);
		return inflater.inflate(R.layout.popup_top_ticker, null);
	}

	@Override
	protected void onViewCreated(final View contentView) {
		super.onViewCreated(contentView);
		mLlTickerInfo = contentView.findViewById(R.id.ll_top_ticker);
		mIvAvatar = contentView.findViewById(R.id.iv_avatar);
		mTvTitle = contentView.findViewById(R.id.tv_title);
		mTvMessage = contentView.findViewById(R.id.tv_message);
		mTvAutoPlaying = contentView.findViewById(R.id.tv_auto_playing);

		// Called from BasePopup's constructor before mListener, mAllaniaCache and mHandler are
		// assigned, so only settings-based state is read here.
		matchAutoPlayingState();

		contentView.findViewById(R.id.ll_top_ticker).setOnClickListener(this);
		mTvAutoPlaying.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.ll_top_ticker) {
			mListener.onTopTickerClick(mMessage);
			dismissWithHandler();
		} else if (id == R.id.tv_auto_playing) {
			toggleAudioPlayingState();

			matchAutoPlayingState();
		}
	}

	private void toggleAudioPlayingState() {
		if (getSettings().currentUserIsEventRequester()) {
			getSettings().setRequesterAudioAutoPlaying(!getSettings().isRequesterAudioAutoPlaying());
		} else {
			getSettings().setResponderAudioAutoPlaying(!getSettings().isResponderAudioAutoPlaying());
		}
	}

	private void matchAutoPlayingState() {
		FontHelper.getInstance().fromHtmlToTextView(mTvAutoPlaying, getAudioPlayingState() ? R.string.disable_auto_playing : R.string.enable_auto_playing);
	}

	private boolean getAudioPlayingState() {
		return getSettings().currentUserIsEventRequester() ? getSettings().isRequesterAudioAutoPlaying() : getSettings().isResponderAudioAutoPlaying();
	}

	public boolean showBelow(final View parentView, final ChatMessage message, final boolean exitEvent) {
		if (messageCanBeShowed(message)) {
			mMessage = message;

			// The sender id is narrowed to int for the cache lookup; a sender missing from the
			// cache gets the default avatar.
			final User user = mAllaniaCache.findData((int) message.getSender());
			if (user != null) {
				ImageLoader.getInstance().displayImage(user.getAvatar(), mIvAvatar);
			} else {
				mIvAvatar.setImageResource(R.drawable.default_avatar);
			}

			mTvTitle.setText(mMessage.getType().getTitleResId());
			mTvMessage.setVisibility(View.VISIBLE);
			mTvAutoPlaying.setVisibility(View.GONE);

			// AUDIO falls through to hide the body like VIDEO and PICTURE; MESSAGE falls into an
			// empty default, and other types keep the body visible with its previous text.
			switch (mMessage.getType()) {
				case AUDIO:
					if (getAudioPlayingState()) {
						PlayVoiceService.playVoice(getContext(), mMessage.getMessage(), true);
					}
					mTvAutoPlaying.setVisibility(View.VISIBLE);
					FileCacheHelper.getInstance(getContext()).saveStreamInFile(mMessage.getMessage());
				case VIDEO:
				case PICTURE:
					mTvMessage.setVisibility(View.GONE);
				break;
				case SYSTEM:
					mTvTitle.setText(mMessage.getMessage());
					mTvMessage.setVisibility(View.GONE);
				break;
				case MESSAGE:
					mTvMessage.setText(mMessage.getMessage());
				default:
			}

			//noinspection ConstantConditions
			if (mLlTickerInfo != null) {
				// mLlTickerInfo is cleared right after, so the minimum height is applied only on
				// the first show.
				mLlTickerInfo.setMinimumHeight(EmergencyAboutView.getLayoutAboutHeight());
				mLlTickerInfo = null;
			}
			super.showAsDropDown(parentView);

			// The delayed message uses what 0, the same code dismissWithHandler removes.
			if (!exitEvent) {
				mHandler.sendEmptyMessageDelayed(0, TopTickerPopup.AUTO_DISMISS_TIME);
			}
			return true;
		}
		return false;
	}

	public boolean messageCanBeShowed(final ChatMessage message) {
		// requireNonNull throws NullPointerException when settings hold no user; otherwise only
		// messages from other senders pass.
		return Objects.requireNonNull(getSettings().getUser()).getUserId() != message.getSender();
	}

	private void dismissWithHandler() {
		// Cancels any pending auto-dismiss so it cannot fire against a later showing.
		mHandler.removeMessages(0);
		try {
			dismiss();
		} catch (final IllegalArgumentException e) {
			Utils.toLog(e);
		}
	}

	private static final class TopTickerHandler extends Handler {
		/**
		 * The weak reference lets a pending delayed message run without keeping the popup
		 * reachable; once the popup is collected, the message does nothing.
		 */
		private final WeakReference<TopTickerPopup> mPopup;

		public TopTickerHandler(final TopTickerPopup popup) {
			mPopup = new WeakReference<>(popup);
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			final TopTickerPopup popup = mPopup.get();
			if (popup != null) {
				popup.dismissWithHandler();
			}
		}
	}

	/**
	 * Extending OnDismissListener lets the constructor register the same listener for the popup's
	 * dismiss callback.
	 */
	public interface OnTopTickerListener extends PopupWindow.OnDismissListener {
		void onTopTickerClick(ChatMessage message);

		void onDismissTicker();
	}
}
