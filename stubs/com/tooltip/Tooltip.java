// Stand-in for the Tooltip library (com.tooltip), which the registry doesn't serve: only the
// members the app calls, as it calls them. It shows a text in a popup by its anchor view.
package com.tooltip;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        TextView text = new TextView(builder.anchor.getContext());
        text.setText(builder.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        text.setTypeface(builder.typeface);
        text.setTextColor(0xFFFFFFFF);
        int padding = (int) (8 * builder.anchor.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        if (builder.cancelable) {
            popup.setOutsideTouchable(true);
            text.setOnClickListener(v -> popup.dismiss());
        }
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text = "";
        private float textSize = 14f;
        private Typeface typeface;
        private boolean cancelable;
        private int backgroundColor = 0xFF616161;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        /** The text shown. */
        public Builder a(String text) {
            this.text = text;
            return this;
        }

        /** The text size in sp. */
        public Builder a(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Whether a tap on the tooltip or outside it dismisses it. */
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The background colour. */
        public Builder a(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** Builds the tooltip and shows it below its anchor. */
        public Tooltip b() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.popup.showAsDropDown(anchor);
            return tooltip;
        }
    }
}
