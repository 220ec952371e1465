/*
 * Full-screen card showing one IncomingMessage passed in through the arguments. onViewCreated
 * fills the title, event type, creation time and description from the message. It shows the
 * distance only when the alert has coordinates. It also tints the title with a rounded background
 * chosen from the message type. A tap on coordinator_layout or a back press dismisses the dialog.
 */
package com.allania.dialog.old;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allania.R;
import com.allania.application.Constants;
import com.allania.domain.message.IncomingMessage;
import com.allania.utility.Utils;
import com.allania.utility.helper.FontHelper;
import com.allania.utility.helper.MapHelper;

public class IncomingMessageDialog extends BaseFullScreenDialog implements View.OnClickListener {

    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private IncomingMessage mMessage;

    public static IncomingMessageDialog newInstance(IncomingMessage message) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MESSAGE, message);
        IncomingMessageDialog dialog = new IncomingMessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the dialog must be created through
        // newInstance.
        mMessage = (IncomingMessage) getArguments().getSerializable(EXTRA_MESSAGE);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_incoming_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View arrow = view.findViewById(R.id.arrow);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvEventType = view.findViewById(R.id.tv_event);
        TextView tvCreated = view.findViewById(R.id.tv_created);
        TextView tvRange = view.findViewById(R.id.tv_range);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        LinearLayout llButtons = view.findViewById(R.id.ll_buttons);

        // The arrow and the distance text are hidden together when the coordinates are missing or
        // report haveNoValue, so no distance is computed from empty coordinates.
        if (mMessage.getAlertCoordinates() == null || mMessage.getAlertCoordinates().haveNoValue()) {
            arrow.setVisibility(View.GONE);
            tvRange.setVisibility(View.GONE);
        } else {
            tvRange.setText(MapHelper.getDistanceFromYou(getBaseActivity(),
                    mMessage.getAlertCoordinates().getLat(), mMessage.getAlertCoordinates().getLon(),
                    true));
        }

        FontHelper.getInstance().fromHtmlToTextView(tvTitle, mMessage.getTitle());
        // The color comes from the type's ordinal, so each enum constant maps to one color, and
        // reordering the enum changes which color a type gets.
        setColorToShape(tvTitle, Utils.getColorFromInt(mMessage.getType().ordinal()));

        tvEventType.setText(mMessage.getType().toString());

        // The creation time is formatted with Constants.SDF_Hm and inserted into the R.string.at
        // template.
        tvCreated.setText(getString(R.string.at, Constants.SDF_Hm.format(mMessage.getCreated())));

        if (mMessage.getMessage() != null) {
            FontHelper.getInstance().fromHtmlToTextView(tvDescription, mMessage.getMessage());
        } else {
            // A null message body hides the description view instead of leaving an empty block.
            tvDescription.setVisibility(View.GONE);
        }

        view.findViewById(R.id.coordinator_layout).setOnClickListener(this);
        // ll_body gets the same listener, but onClick ignores its id, so a tap on the body is
        // taken there and does not dismiss.
        view.findViewById(R.id.ll_body).setOnClickListener(this);
    }

    /**
     * Sets a rounded-corner background of the given color to the view.
     *
     * @param view  view to paint
     * @param color int returned by Utils.getColorFromInt
     */
    private void setColorToShape(View view, int color) {
        try {
            // RoundRectShape reads the eight values as x/y radius pairs for the top-left,
            // top-right, bottom-right and bottom-left corners. Only the first four are set, so the
            // top corners are rounded by univ_padding and the bottom corners stay square at 0.
            float[] outR = new float[8];
            outR[0] = getResources().getDimension(R.dimen.univ_padding);
            outR[1] = getResources().getDimension(R.dimen.univ_padding);
            outR[2] = getResources().getDimension(R.dimen.univ_padding);
            outR[3] = getResources().getDimension(R.dimen.univ_padding);

            RoundRectShape rr = new RoundRectShape(outR, null, null);
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.setShape(rr);
            drawable.getPaint().setColor(color);

            view.setBackgroundDrawable(drawable);
        } catch (Exception e) {
            Utils.toLog(e);
        }
    }

    @Override
    protected boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coordinator_layout) {
            dismiss();
        }
    }


}
