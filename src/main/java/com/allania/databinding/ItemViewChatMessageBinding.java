/*
 * Binds eight views of the item_view_chat_message layout, including a ChatPlayAudioView, three
 * ProgressedImageView instances and a ClickSpanTextView. The binding's root is a plain View rather
 * than a container of the layout's own type. Unlike the other bindings, inflate requires a parent,
 * inflates the layout into it and binds the parent itself, so getRoot returns the container that
 * was passed in. bind looks up the eight ids in a fixed order and throws with the name of the
 * first one absent; the private constructor only stores them.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.ChatPlayAudioView;
import com.allania.view.ProgressedImageView;
import com.allania.view.v4.ClickSpanTextView;

public final class ItemViewChatMessageBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast in bind, so whatever view is passed to bind becomes the
   * root, including a parent that received the inflated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatPlayAudioView chatAudioMessage;

  @NonNull
  public final LinearLayout chatContainer;

  @NonNull
  public final TextView chatTime;

  /**
   * ivAvatarLeft, ivAvatarRight and ivPicture share the ProgressedImageView type, so only their
   * ids, iv_avatar_left, iv_avatar_right and iv_picture, tell them apart.
   */
  @NonNull
  public final ProgressedImageView ivAvatarLeft;

  @NonNull
  public final ProgressedImageView ivAvatarRight;

  @NonNull
  public final ProgressedImageView ivPicture;

  /**
   * Found under tv_chat_message. The view under that id must be a ClickSpanTextView, because the
   * assignment in bind casts to that type.
   */
  @NonNull
  public final ClickSpanTextView tvChatMessage;

  @NonNull
  public final TextView tvName;

  private ItemViewChatMessageBinding(@NonNull View rootView,
      @NonNull ChatPlayAudioView chatAudioMessage, @NonNull LinearLayout chatContainer,
      @NonNull TextView chatTime, @NonNull ProgressedImageView ivAvatarLeft,
      @NonNull ProgressedImageView ivAvatarRight, @NonNull ProgressedImageView ivPicture,
      @NonNull ClickSpanTextView tvChatMessage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chatAudioMessage = chatAudioMessage;
    this.chatContainer = chatContainer;
    this.chatTime = chatTime;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivAvatarRight = ivAvatarRight;
    this.ivPicture = ivPicture;
    this.tvChatMessage = tvChatMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated children are added to parent
   * rather than returned as a standalone root.
   */
  @NonNull
  public static ItemViewChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up inside
    // parent. Calling this twice on one parent adds a second set, and lookups by id cannot tell
    // the two sets apart.
    inflater.inflate(R.layout.item_view_chat_message, parent);
    // bind receives parent, so the lookups search everything inside parent and the binding's root
    // is that container.
    return bind(parent);
  }

  @NonNull
  public static ItemViewChatMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so a missing chat_time, for example, is the one reported
    // even when later ids are also absent.
    missingId: {
      id = R.id.chat_audio_message;
      ChatPlayAudioView chatAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatAudioMessage == null) {
        break missingId;
      }

      id = R.id.chat_container;
      LinearLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.iv_avatar_left;
      ProgressedImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar_right;
      ProgressedImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ProgressedImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      ClickSpanTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView goes in uncast because the root field is a plain View.
      return new ItemViewChatMessageBinding(rootView, chatAudioMessage, chatContainer, chatTime,
          ivAvatarLeft, ivAvatarRight, ivPicture, tvChatMessage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
