/*
 * Home screen offering two relic types (bayan and monajat) and an info screen, and keeping the
 * local relic database in step with a server. onCreate binds the views, registers for Merlin
 * connectivity callbacks, reads the last stored relic ID and then, on a worker thread, dims or
 * enables the two type containers and loads each type's grade list. Merlin is bound in onResume
 * and unbound in onPause; while bound, each onConnect runs fetchNewRelics, which downloads relics
 * only when the server reports a newer ID and hands them to InsertNewRelics. Tapping a type opens
 * a bottom sheet with one button per grade, and each button opens ListActivity for that type and
 * grade.
 */
package com.pm10.memorize_relic.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Merlin;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.db.DataBaseOpenHelper;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.utils.LoadingDialog;
import com.pm10.memorize_relic.utils.NetworkHelper;
import com.pm10.memorize_relic.utils.PreferencesHelper;
import com.pm10.memorize_relic.utils.Utils;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements Connectable {


    @BindView(R.id.act_main_bayanat_container)
    ConstraintLayout bayantContainer;
    @BindView(R.id.act_main_monajatha_container)
    ConstraintLayout monajatsContainer;
    /**
     * Grade lists per relic type, read from the database on a worker thread. They stay empty until
     * that read or InsertNewRelics assigns them.
     */
    private List<Integer> monajatIds = new ArrayList<>(), bayanIds = new ArrayList<>();
    /**
     * Highest relic ID stored locally. It is read from preferences in onCreate, compared with the
     * server's latest ID in fetchNewRelics, and raised and written back by InsertNewRelics.
     */
    private int lastSavedId;
    /**
     * Assigned on the worker thread started in onCreate. InsertNewRelics reads it when it inserts
     * rows and reloads the grades.
     */
    private DataBaseOpenHelper dbHelper;
    private LoadingDialog loadingDialog;
    private Merlin merlin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // wire up merlin
        merlin = new Merlin.Builder()
                .withConnectableCallbacks().build(this);
        // While merlin is bound, a connection event calls onConnect on this activity.
        merlin.registerConnectable(this);

        loadingDialog = new LoadingDialog(this);
        // The stored preference must hold a decimal integer string, because parseInt throws
        // NumberFormatException on anything else.
        lastSavedId = Integer.parseInt(PreferencesHelper.getString(PreferencesHelper.LAST_SAVED_ID));
        // Database access runs off the UI thread. setContainersEnabled posts its view changes back
        // to the UI thread, and the toast is posted the same way.
        new Thread(() -> {
            dbHelper = DataBaseOpenHelper.getInstance(MainActivity.this);
            // Enable containers only if the database has relics
            setContainersEnabled(dbHelper.getRelicDao().getCount() > 0);
            // With an empty table nothing can be browsed until a fetch succeeds, so the user is
            // only told to connect to the network.
            if (dbHelper.getRelicDao().getCount() > 0) {

                monajatIds = dbHelper.getRelicDao().getGrades(Relic.RelicType.MONAJAT.getId());
                bayanIds = dbHelper.getRelicDao().getGrades(Relic.RelicType.BAYAN.getId());
            } else
                runOnUiThread(() -> Toast.makeText(MainActivity.this, R.string.network_connection_warning, Toast
                        .LENGTH_SHORT).show());
        }).start();

    }

    @Override
    protected void onPause() {
        // Unbinding here and binding again in onResume means connectivity callbacks, and so
        // fetches, happen only while the activity is in the foreground.
        merlin.unbind();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        merlin.bind();

    }

    /**
     * The binding class routes the clicks of all three views to this one method through debouncing
     * listeners.
     */
    @OnClick({R.id.act_main_bayanat_container, R.id.act_main_info_image, R.id.act_main_monajatha_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_main_bayanat_container:
                // The list field is read at click time, so the sheet shows whatever grades have
                // been loaded so far. An empty list gives a sheet with no buttons.
                showLessonsDialog(Relic.RelicType.BAYAN, bayanIds).show();

                break;
            case R.id.act_main_monajatha_container:
                showLessonsDialog(Relic.RelicType.MONAJAT, monajatIds).show();
                break;
            case R.id.act_main_info_image:
                startActivity(new Intent(this, AboutUS.class));
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    void setupActionBar() {
        // Replaces the default title with the custom action_bar layout, whose tvTitle shows the
        // app name.
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tvTitle = getSupportActionBar().getCustomView().findViewById(R.id
                .tvTitle);
        tvTitle.setText(R.string.app_name_fa);
    }

    /**
     * Safe to call from any thread because all view work is posted to the UI thread. Disabled
     * containers ignore clicks and are drawn at 40% opacity.
     */
    private void setContainersEnabled(boolean enabled) {
        runOnUiThread(() -> {
            monajatsContainer.setEnabled(enabled);
            bayantContainer.setEnabled(enabled);
            monajatsContainer.setAlpha(enabled ? 1f : 0.4f);
            bayantContainer.setAlpha(enabled ? 1f : 0.4f);
        });
    }

    /**
     * Builds one button per grade in lessonsList and returns the dialog without showing it, so the
     * caller must call show().
     */
    private BottomSheetDialog showLessonsDialog(Relic.RelicType type, List<Integer> lessonsList) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.btm_lvls);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so each button gets 8 px of space above and below.
        params.setMargins(0, 8, 0, 8);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/IRANSANS.TTF");
        // All buttons share this one listener, which reads the grade back from the clicked view's
        // tag. For example, tag "3" sends RelicGrade 3, together with the type ID, to
        // ListActivity.
        View.OnClickListener listener = v -> {
            Intent intent = new Intent(MainActivity.this, ListActivity.class);
            intent.putExtra("RelicType", type.getId());
            intent.putExtra("RelicGrade", Integer.valueOf(String.valueOf(v.getTag())));
            startActivity(intent);
        };
        LinearLayout root = dialog.findViewById(R.id.btm_lvls_root);
        for (int i = 0; i < lessonsList.size(); i++) {
            FButton button = new FButton(this);
            button.setTextColor(getResources().getColor(R.color.white));
            button.setButtonColor(getResources().getColor(R.color.colorPrimary));
            button.setTypeface(font);
            // The label is the localized lesson word followed by the grade formatted by
            // Utils.formatNumber.
            button.setText(getResources().getString(R.string.lesson) + " " + Utils.formatNumber(String.valueOf(lessonsList.get
                    (i))));
            button.setLayoutParams(params);
            button.setOnClickListener(listener);
            // The tag is stored as a String, which the listener above parses back into an Integer.
            button.setTag(String.valueOf(lessonsList.get(i)));
            root.addView(button);
        }
        return dialog;

    }

    /**
     * Runs only when the network is available. The loading dialog stays up until the server has no
     * newer ID, a request fails or InsertNewRelics finishes.
     */
    private void fetchNewRelics() {
        // When offline, only a toast is shown and no loading dialog appears.
        if (NetworkHelper.isNetworkAvailable(this)) {
            loadingDialog.show();
            // The callback receives the server's latest ID as a string. For example, with server
            // "120" and local 100, the relics are loaded and inserted; with "100", the dialog is
            // simply dismissed.
            NetworkHelper.fetchChildrenCount(MainActivity.this, (String lastSavedId) -> {
                // if the server has newer records insert them to db
                if (Integer.valueOf(lastSavedId) > MainActivity.this.lastSavedId)
                    NetworkHelper.loadRelicChildren(MainActivity.this, arr ->
                            new InsertNewRelics(arr).execute(), error -> loadingDialog.dismiss());
                else {
                    loadingDialog.dismiss();
                }
            }, error -> loadingDialog.dismiss());
        } else
            Toast.makeText(MainActivity.this, R.string.network_connection_warning, Toast
                    .LENGTH_SHORT).show();

    }

    /**
     * Runs on every connection Merlin reports while bound, so each reconnect while the screen is
     * visible checks the server again.
     */
    @Override
    public void onConnect() {
        // If there is new posts on the server fetch them and insert them to db
        fetchNewRelics();
    }

    @SuppressLint("StaticFieldLeak")
    class InsertNewRelics extends AsyncTask<JSONArray, Double, Void> {

        private JSONArray jsonArray;

        public InsertNewRelics(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the inserts. It closes the dialog opened in
            // fetchNewRelics and enables the containers.
            loadingDialog.dismiss();
            setContainersEnabled(true);
        }

        @Override
        protected Void doInBackground(JSONArray... arrays) {
            // Each element is parsed on its own: a JSONException logs that element and moves on to
            // the next.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Every listed key must be present with a matching type, or that element is
                    // skipped. IsBookmarked is stored as 1 for true, and any other number means
                    // false.
                    Relic relic = new Relic(object.getInt("ID"),
                            object.getInt("RelicType"),
                            object.getString("Source"),
                            object.getString("Content"),
                            object.getInt("Grade"),
                            object.getInt("Lesson"),
                            object.getString("Translate"),
                            object.getString("Virtue"),
                            object.getInt("IsBookmarked") == 1);
                    // An exception from insert is swallowed, and lastSavedId is still raised to
                    // that relic's ID.
                    try {
                        dbHelper.getRelicDao().insert(relic);
                    } catch (Exception ignore) {
                    }
                    // Keeps a running maximum. For example, IDs 101, 105 and 103 leave 105.
                    if (relic.getId() > lastSavedId)
                        lastSavedId = relic.getId();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reload the lesson lists from the database
            monajatIds = dbHelper.getRelicDao().getGrades(Relic.RelicType.MONAJAT.getId());
            bayanIds = dbHelper.getRelicDao().getGrades(Relic.RelicType.BAYAN.getId());
            // Saved as a string so that the next onCreate can parse it back with parseInt.
            PreferencesHelper.putString(PreferencesHelper.LAST_SAVED_ID, String.valueOf(lastSavedId));

            return null;
        }
    }
}
