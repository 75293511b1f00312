// Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), which the
// registry doesn't serve: only the members the app calls. A sequence shows its items one after
// another, and a sequence id only once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final String PREFERENCES = "material_showcase_sequences";

    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
    }

    /** Starts the sequence, unless its id was shown before. */
    public void start() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(sequenceId, false))
            return;
        preferences.edit().putBoolean(sequenceId, true).apply();
        showFrom(0);
    }

    private void showFrom(int index) {
        if (index < items.size())
            items.get(index).show(() -> showFrom(index + 1));
    }
}
