package com.pm10.memorize_relic.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.pm10.memorize_relic.R;

/**
 * Blocking popup. Back and outside touches cannot close it, so code must dismiss it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        super(context);

        //remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set content view
        setContentView(R.layout.pop_loading);
        setCanceledOnTouchOutside(false);
        //set transparent background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //prevent user from dismissing the dialog manually
        setCancelable(false);
    }
}
