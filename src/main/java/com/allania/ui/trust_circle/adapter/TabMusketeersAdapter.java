/*
 * Maps adapter positions onto two user lists: position 0 is the header, one suggested row follows
 * only when mSuggested has users, and every remaining position indexes mYouKnow. Each setter
 * replaces its list and refreshes all rows with notifyDataSetChanged. The adapter records the
 * suggested slide view each time it creates or binds one, so callers can reach the slide cards
 * directly. Every item view gets the receiver through the same WeakReference.
 */
package com.allania.ui.trust_circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.databinding.ViewHeaderSuggestedBinding;
import com.allania.db.entities.user.User;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.model.Profile;
import com.allania.view.v4.SuggestionsSlideView;
import com.allania.view.v4.TabMusketeersHeaderView;
import com.allania.view.v4.item.UserYouKnowItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the musketeers tab: the header, the suggested users as slide cards (only while there are
 * any), then the users you may know.
 */
public class TabMusketeersAdapter extends RecyclerView.Adapter<TabMusketeersAdapter.Holder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SUGGESTED = 1;
    private static final int TYPE_YOU_KNOW = 2;

    /**
     * Weak, so item views don't keep the receiver alive; this one reference is passed to every
     * item view.
     */
    private final WeakReference<ObjectsReceiver> mReceiver;
    private final Profile mProfile;

    private final List<User> mSuggested = new ArrayList<>();
    private final List<User> mYouKnow = new ArrayList<>();

    private SuggestionsSlideView mLastSlideView;

    public TabMusketeersAdapter(ObjectsReceiver receiver, Profile profile) {
        mReceiver = new WeakReference<>(receiver);
        mProfile = profile;
    }

    /**
     * Only sets this adapter on the given RecyclerView; it keeps no reference to it.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /**
     * Copies the users, so later changes to the caller's list show only after the next call; a
     * null list makes addAll throw.
     */
    public void setSuggested(List<User> users) {
        mSuggested.clear();
        mSuggested.addAll(users);
        super.notifyDataSetChanged();
    }

    public void setYouKnow(List<User> users) {
        mYouKnow.clear();
        mYouKnow.addAll(users);
        super.notifyDataSetChanged();
    }

    /**
     * The slide view of the suggested row last created, or null before there was one.
     */
    public SuggestionsSlideView getLastSlideView() {
        return mLastSlideView;
    }

    /**
     * Index of the first you-know row: 1 with no suggestions, where only the header comes before
     * it, and 2 when the suggested row sits at position 1.
     */
    private int getYouKnowStart() {
        return mSuggested.isEmpty() ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Example: 3 suggested and 4 you-know users give 2 + 4 = 6 rows, and no suggestions give 1
        // + 4 = 5; with both lists empty, the header still gives 1.
        return getYouKnowStart() + mYouKnow.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With suggestions, position 1 is the only one below the start of 2, so one row holds all
        // suggested users.
        return position < getYouKnowStart() ? TYPE_SUGGESTED : TYPE_YOU_KNOW;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new Holder(new TabMusketeersHeaderView(parent.getContext(), mReceiver), null);
            case TYPE_SUGGESTED:
                ViewHeaderSuggestedBinding binding = ViewHeaderSuggestedBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                binding.viewSuggestions.setReceiver(mReceiver);
                // Recorded here and again on bind, so getLastSlideView follows the holder that
                // RecyclerView used most recently.
                mLastSlideView = binding.viewSuggestions;
                return new Holder(binding.getRoot(), binding);
            default:
                return new Holder(new UserYouKnowItemView(parent.getContext(), mReceiver), null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                // Any tag hides the facebook row, which is offered only while facebook is unknown.
                if (mProfile.isFacebookKnown()) {
                    holder.itemView.setTag(mProfile);
                }
                break;
            case TYPE_SUGGESTED:
                holder.binding.viewSuggestions.setData(mSuggested);
                mLastSlideView = holder.binding.viewSuggestions;
                break;
            // Offset by the start: with suggestions, position 2 shows mYouKnow[0]; without them,
            // position 1 does.
            default:
                ((UserYouKnowItemView) holder.itemView).setData(
                        mYouKnow.get(position - getYouKnowStart()));
                break;
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {

        /**
         * Non-null only for the suggested row; header and you-know holders pass null, and
         * onBindViewHolder reads it only for the suggested type.
         */
        final ViewHeaderSuggestedBinding binding;

        Holder(View itemView, ViewHeaderSuggestedBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
