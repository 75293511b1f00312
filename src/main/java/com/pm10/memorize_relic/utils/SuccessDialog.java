/*
 * A titleless, transparent popup that shows one of several congratulation strings picked at
 * random. Dismissing it in any way, including a tap outside, finishes the activity it was built
 * with. Its context must therefore be an Activity.
 */
package com.pm10.memorize_relic.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm10.memorize_relic.R;

import java.util.Random;

public class SuccessDialog extends Dialog {

    @BindView(R.id.pop_success_text)
    TextView successMessage;
    private Context context;

    public SuccessDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        //remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set content view
        setContentView(R.layout.pop_success);
        // Together with the dismiss listener below, a tap outside the popup also closes the
        // activity.
        setCanceledOnTouchOutside(true);
        //set transparent background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //finish the activity when the dialog is dismissed

        setOnDismissListener(dialog -> {
            // Throws ClassCastException if the dialog was built with a context that is not an
            // Activity.
            Activity activity = (Activity) context;
            activity.finish();
        });

        // Must follow setContentView, because the text view is looked up in the layout just set.
        ButterKnife.bind(this);
        successMessage.setText(pickMessage());
    }

    private String pickMessage() {
        Random random = new Random();
        // nextInt(3) gives 0 to 2, so the switch sees 1, 2 or 3 with equal odds.
        switch (random.nextInt(3) + 1) {
            case 1:
                return context.getResources().getString(R.string.it_was_amazing);
            case 2:
                return context.getResources().getString(R.string.great);
            case 3:
                return context.getResources().getString(R.string.bravo);
            default:
                return context.getResources().getString(R.string.you_are_clever);
        }
    }


}
