package com.allania.utility;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that only holds its view.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
