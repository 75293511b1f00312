/*
 * Lists relics of one type and grade, both read from intent extras that default to 0. The
 * action-bar title is chosen from the type. The list reloads through UpdateListAsync on every
 * resume, so returning to the screen picks up database changes. Each load builds a new adapter on
 * the UI thread, queries the DAO in the background and attaches the result.
 */
package com.pm10.memorize_relic.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.db.DataBaseOpenHelper;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.ui.adapters.RelicAdapter;
import com.pm10.memorize_relic.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity {
    /**
     * Set in setupActionBar. onCreate writes the title into it, so that method must have run
     * first.
     */
    private TextView titleView;

    @BindView(R.id.activity_list_recyclerView)
    RecyclerView recyclerView;

    private int relicType, relicGrade;

    @SuppressLint("WrongConstant")
    @Override
    void setupActionBar() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        titleView = getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
    }

    private void loadRelics() {
        new UpdateListAsync().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        relicType = getIntent().getIntExtra("RelicType", 0);
        // Only the MONAJAT id gives the monajats title; any other value, including the default 0,
        // shows bayanat.
        titleView.setText(relicType == Relic.RelicType.MONAJAT.getId() ? R.string.monajats : R.string.bayanat);

        relicGrade = getIntent().getIntExtra("RelicGrade", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume after onCreate, so it doubles as the initial load.
        loadRelics();
    }

    class UpdateListAsync extends AsyncTask<Void, Void, List<Relic>> {
        private LoadingDialog loadingDialog = new LoadingDialog(ListActivity.this);
        private DataBaseOpenHelper dbHelper = DataBaseOpenHelper.getInstance(ListActivity.this);
        private RelicAdapter adapter;

        @Override
        protected void onPostExecute(List<Relic> s) {
            super.onPostExecute(s);
            // The cast requires the DAO result to be an ArrayList.
            adapter.setRelics((ArrayList<Relic>) s);
            recyclerView.setAdapter(adapter);

            loadingDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            adapter = new RelicAdapter(ListActivity.this);
            loadingDialog.show();
        }

        @Override
        protected List<Relic> doInBackground(Void... voids) {
            // Only the BAYAN id maps to BAYAN; every other value queries MONAJAT.
            Relic.RelicType type = relicType == Relic.RelicType.BAYAN.getId() ? Relic.RelicType.BAYAN : Relic.RelicType.MONAJAT;
            return dbHelper.getRelicDao().getRelicsByTypeAndGrade(type.getId(), relicGrade);
        }
    }
}
