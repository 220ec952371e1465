/*
 * Binds the fragment_emergency_chat layout to eleven typed, non-null view fields, including custom
 * view types from the app's own packages. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or calls bind directly on an already inflated root.
 * bind resolves the ids one after another and fails fast on the first absent one. A returned
 * object therefore always has every field set, and getRoot returns the ConstraintLayout it was
 * given.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.CheckBoxImageView;
import com.allania.view.v4.TypingView;

public final class FragmentEmergencyChatBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor and returns it as ConstraintLayout instead of plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBoxImageView chatAttach;

  @NonNull
  public final RelativeLayout chatAudioStop;

  @NonNull
  public final ViewFlipper chatFlipper;

  @NonNull
  public final TextView chatSend;

  @NonNull
  public final TextView chatTimer;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ImageView ivChatAddAudio;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llChatInput;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TypingView typingView;

  /**
   * Reachable only from bind, which calls it once all eleven views are found; no checks happen
   * here.
   */
  private FragmentEmergencyChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxImageView chatAttach, @NonNull RelativeLayout chatAudioStop,
      @NonNull ViewFlipper chatFlipper, @NonNull TextView chatSend, @NonNull TextView chatTimer,
      @NonNull EditText etChatInput, @NonNull ImageView ivChatAddAudio, @NonNull ListView listView,
      @NonNull LinearLayout llChatInput, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TypingView typingView) {
    this.rootView = rootView;
    this.chatAttach = chatAttach;
    this.chatAudioStop = chatAudioStop;
    this.chatFlipper = chatFlipper;
    this.chatSend = chatSend;
    this.chatTimer = chatTimer;
    this.etChatInput = etChatInput;
    this.ivChatAddAudio = ivChatAddAudio;
    this.listView = listView;
    this.llChatInput = llChatInput;
    this.refreshLayout = refreshLayout;
    this.typingView = typingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching, leaving it to the
    // caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be generated from the XML.
    // Attaching is done by hand below, so the returned view is the layout root even when
    // attachToParent is true. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emergency_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Success returns from inside this labeled block; any break skips past the return to the
    // throw, carrying the id of the view that was not found.
    missingId: {
      id = R.id.chat_attach;
      // A view with this id that is not a CheckBoxImageView fails the implied cast with
      // ClassCastException; only a missing view takes the break.
      CheckBoxImageView chatAttach = ViewBindings.findChildViewById(rootView, id);
      if (chatAttach == null) {
        break missingId;
      }

      id = R.id.chat_audio_stop;
      RelativeLayout chatAudioStop = ViewBindings.findChildViewById(rootView, id);
      if (chatAudioStop == null) {
        break missingId;
      }

      id = R.id.chat_flipper;
      ViewFlipper chatFlipper = ViewBindings.findChildViewById(rootView, id);
      if (chatFlipper == null) {
        break missingId;
      }

      id = R.id.chat_send;
      TextView chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.chat_timer;
      TextView chatTimer = ViewBindings.findChildViewById(rootView, id);
      if (chatTimer == null) {
        break missingId;
      }

      id = R.id.et_chat_input;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.iv_chat_add_audio;
      ImageView ivChatAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAddAudio == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_chat_input;
      LinearLayout llChatInput = ViewBindings.findChildViewById(rootView, id);
      if (llChatInput == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.typing_view;
      TypingView typingView = ViewBindings.findChildViewById(rootView, id);
      if (typingView == null) {
        break missingId;
      }

      // Casting the root comes last, so a missing child is reported before a root of the wrong
      // type, which would throw ClassCastException here.
      return new FragmentEmergencyChatBinding((ConstraintLayout) rootView, chatAttach,
          chatAudioStop, chatFlipper, chatSend, chatTimer, etChatInput, ivChatAddAudio, listView,
          llChatInput, refreshLayout, typingView);
    }
    // Example: if every view up to list_view is found but ll_chat_input is absent, id still equals
    // R.id.ll_chat_input. The message names that id, and refresh_layout and typing_view are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
