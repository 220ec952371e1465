/*
 * Binds the play audio layout's four views, pa_play, pa_seek_bar, pa_text and pb_player, onto a
 * container the caller supplies. inflate adds the layout's views straight into that parent and
 * then binds the parent itself, so getRoot returns the container. bind looks up each id in order
 * and throws an exception naming the first one it cannot find.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ViewPlayAudioBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, because after inflate it is the caller's parent,
   * whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView paPlay;

  @NonNull
  public final SeekBar paSeekBar;

  @NonNull
  public final TextView paText;

  @NonNull
  public final ProgressBar pbPlayer;

  private ViewPlayAudioBinding(@NonNull View rootView, @NonNull ImageView paPlay,
      @NonNull SeekBar paSeekBar, @NonNull TextView paText, @NonNull ProgressBar pbPlayer) {
    this.rootView = rootView;
    this.paPlay = paPlay;
    this.paSeekBar = paSeekBar;
    this.paText = paText;
    this.pbPlayer = pbPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this test throws with the message "parent" before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent; its return
    // value is not needed because the following bind call binds parent directly.
    inflater.inflate(R.layout.view_play_audio, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.pa_play;
      ImageView paPlay = ViewBindings.findChildViewById(rootView, id);
      if (paPlay == null) {
        break missingId;
      }

      id = R.id.pa_seek_bar;
      SeekBar paSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (paSeekBar == null) {
        break missingId;
      }

      id = R.id.pa_text;
      TextView paText = ViewBindings.findChildViewById(rootView, id);
      if (paText == null) {
        break missingId;
      }

      id = R.id.pb_player;
      ProgressBar pbPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayer == null) {
        break missingId;
      }

      return new ViewPlayAudioBinding(rootView, paPlay, paSeekBar, paText, pbPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
