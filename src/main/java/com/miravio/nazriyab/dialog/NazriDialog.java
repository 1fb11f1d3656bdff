/*
 * Builds a dialog anchored to the bottom of the screen that shows one Nazri's food, type, day,
 * address, date and like/dislike counts, and routes its gestures back to a NazriDialogListener.
 * The dialog, context, item and listener fields are package-visible so DialogClickListener and
 * DialogTouchListener can read them. A click on the tap layout becomes onItemTapped, and a short
 * touch on the row becomes onItemSelected, each with the item's id. All views are built in the
 * constructor, so show only has to display the dialog.
 */
package com.miravio.nazriyab.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.Nazri;

public class NazriDialog {

    Dialog dialog;
    Context context;
    Nazri nazri;
    /**
     * May be null; both helper listeners check it before calling it.
     */
    NazriDialogListener listener;

    public interface NazriDialogListener {
        void onItemSelected(Dialog dialog, String id);
        void onItemTapped(Dialog dialog, String id);
    }


    /**
     * Largest movement, in touch-coordinate pixels, that still counts as a tap; it is fixed at 5
     * in the constructor.
     */
    private final int touchSlop;

    public NazriDialog(Context context, Nazri nazri, NazriDialogListener listener) {
        this.touchSlop = 5;
        this.context = context;
        this.nazri = nazri;
        this.listener = listener;
        setupViews();
    }

    /**
     * Movement on both axes must be at most touchSlop. A press at (10, 10) released at (15, 12)
     * moves 5 and 2, so it counts as a tap, while a release at (16, 10) moves 6 on x and does not.
     */
    final boolean isWithinSlop(float downX, float upX, float downY, float upY) {
        float diffX = Math.abs(downX - upX);
        float diffY = Math.abs(downY - upY);
        return !(diffX > touchSlop) && !(diffY > touchSlop);
    }

    private void setupViews() {
        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // requestFeature has to come before setContentView, because Android rejects window
        // features requested after content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_search_sliding_dialog);
        // The width is set to match the parent after the content is set, so the bottom dialog
        // spans the full screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView foodTextView = dialog.findViewById(R.id.search_result_food_text_view);
        TextView typeTextView = dialog.findViewById(R.id.search_result_type_text_view);
        TextView dayTextView = dialog.findViewById(R.id.search_result_day_text_view);
        TextView addressTextView = dialog.findViewById(R.id.search_result_address_text_view);
        TextView dateTextView = dialog.findViewById(R.id.search_result_date_text_view);
        TextView likeTextView = dialog.findViewById(R.id.search_text_view_rate_plus);
        TextView dislikeTextView = dialog.findViewById(R.id.search_text_view_rate_minus);
        LinearLayout tapLayout = dialog.findViewById(R.id.search_result_tap_layout);
        LinearLayout rowLayout = dialog.findViewById(R.id.search_result_row_layout);
        ImageView imageView = dialog.findViewById(R.id.search_result_image_view);

        foodTextView.setText(nazri.getFood());
        // The type is shown with a leading hash sign, so a type of food is displayed as #food.
        typeTextView.setText(String.format("#%s", nazri.getType()));
        dayTextView.setText(context.getString(R.string.day) + " " + nazri.getDay());
        addressTextView.setText(context.getString(R.string.address) + " " + nazri.getAddress());
        dateTextView.setText(context.getString(R.string.date) + " " + nazri.getDate());
        likeTextView.setText(String.valueOf(nazri.getLike()));
        dislikeTextView.setText(String.valueOf(nazri.getDislike()));


        tapLayout.setOnClickListener(new DialogClickListener(this));
        rowLayout.setOnTouchListener(new DialogTouchListener(this, imageView, rowLayout));

    }

    public void show() {
        dialog.show();
    }

}
