/*
 * RecyclerView adapter that lists relics with a row number, their content and a status icon. The
 * icon appears once the relic's ID is in either success list kept in preferences. Tapping a row
 * opens a bottom sheet that starts one of two practice activities with that relic's ID. Tapping
 * the icon shows a tooltip naming the methods the relic was passed in.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pm10.memorize_relic.MemorizeRelic;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.ui.activity.DisorderedSentencesActivity;
import com.pm10.memorize_relic.ui.activity.EmptySpacesActivity;
import com.pm10.memorize_relic.utils.PreferencesHelper;
import com.pm10.memorize_relic.utils.Utils;
import com.tooltip.Tooltip;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;

public class RelicAdapter extends RecyclerView.Adapter<RelicAdapter.ViewHolder> {

    /**
     * Null until setRelics is called, and getItemCount reads its size, so setRelics must come
     * before the adapter is used.
     */
    private ArrayList<Relic> relics;
    private Context context;
    private LayoutInflater inflater;

    public RelicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return relics.size();
    }

    /**
     * Only swaps the reference and does not notify the adapter, so a list set after display
     * appears only once the adapter is notified.
     */
    public void setRelics(ArrayList<Relic> relics) {
        this.relics = relics;
    }

    @NonNull
    @Override
    public RelicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.itm_relic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RelicAdapter.ViewHolder holder, int position) {
        holder.bindRelic(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itm_relic_content_text)
        TextView relicContent;
        @BindView(R.id.itm_relic_count)
        TextView relicCount;
        @BindView(R.id.itm_relic_status)
        ImageView relicStatus;

        private Relic relic;
        /**
         * Both success lists are read from preferences once, when the holder is created. A
         * recycled holder keeps that snapshot, so successes recorded later show only in holders
         * created afterwards.
         */
        private ArrayList<String> successDisorderedIds =
                PreferencesHelper.getStringList(PreferencesHelper.SUCCESS_DISORDERED_ARTICLES);
        private ArrayList<String> successEmptySpacesIds =
                PreferencesHelper.getStringList(PreferencesHelper.SUCCESS_EMPTY_SPACES);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            showMethodsDialog().show();
        }

        @OnClick(R.id.itm_relic_status)
        public void viewClicked(View v) {
            String message;
            // Picks the message from the success lists: both lists give the all-ways message, and
            // only empty spaces gives its own message. The icon is visible only when at least one
            // list holds the ID, so the last branch stands for the disordered-sentences method.
            if (successDisorderedIds.contains(String.valueOf(relic.getId())) && successEmptySpacesIds.contains(String
                    .valueOf(relic.getId())))
                message = context.getResources().getString(R.string
                        .success_in_all_ways);
            else if (successEmptySpacesIds.contains(String
                    .valueOf(relic.getId())))
                message = context.getResources().getString(R.string
                        .success_in_empty_spaces_way);
            else
                message = context.getResources().getString(R.string
                        .success_in_disordered_sentences_way);
            // The "#" in the chosen message is replaced with the bayan or monajat name, depending
            // on the relic's type.
            message = message.replace("#", relic.getRelicType() == Relic.RelicType.BAYAN.getId() ?
                    context.getResources().getString(R.string.bayan) :
                    context.getResources().getString(R.string.monajat));

            // The tooltip is anchored to the tapped icon and can be dismissed by the user.
            Tooltip.Builder builder = new Tooltip.Builder(v);
            builder.setText(message);
            builder.setTextSize(15f);
            builder.setTypeface(MemorizeRelic.typeface);
            builder.setCancelable(true);
            builder.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            builder.show();
        }

        /**
         * Stores the row's relic on each bind, so the click handlers always act on the relic
         * currently shown by this recycled holder.
         */
        private void bindRelic(int position) {
            this.relic = relics.get(position);
            // Numbering starts at 1, so position 0 shows "1", formatted by Utils.formatNumber.
            relicCount.setText(Utils.formatNumber(String.valueOf(position + 1)));
            relicContent.setText(relic.getContent());
            // Set status visibility depended on users succession in this relic
            relicStatus.setVisibility(successEmptySpacesIds.contains(String.valueOf(relic.getId()))
                    || successDisorderedIds.contains(String.valueOf(relic.getId())) ? View.VISIBLE : View.INVISIBLE);
        }


        /**
         * Returns the dialog unshown; onClick shows it. Each button starts its activity with the
         * key "Relic_ID" and then closes the sheet.
         */
        private BottomSheetDialog showMethodsDialog() {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setContentView(R.layout.btm_methods);
            FButton dissorderdTxtBtn = dialog.findViewById(R.id.btm_methods_none_ordered_list);
            FButton emptySpaces = dialog.findViewById(R.id.btm_methods_fill_empty);
            dissorderdTxtBtn.setButtonColor(context.getResources().getColor(R.color.colorPrimary));
            emptySpaces.setButtonColor(context.getResources().getColor(R.color.colorPrimary));


            dissorderdTxtBtn.setOnClickListener((view) -> {
                Intent intent = new Intent(context, DisorderedSentencesActivity.class);
                intent.putExtra("Relic_ID", relic.getId());
                context.startActivity(intent);
                dialog.dismiss();
            });
            emptySpaces.setOnClickListener((view) -> {
                Intent intent = new Intent(context, EmptySpacesActivity.class);
                intent.putExtra("Relic_ID", relic.getId());
                context.startActivity(intent);
                dialog.dismiss();
            });

            return dialog;
        }
    }
}
