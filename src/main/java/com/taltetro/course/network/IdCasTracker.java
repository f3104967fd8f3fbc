/*
 * Carries an ordered list of ids through a chain of Activity intents as a Serializable extra under
 * "tracker", and joins the ids into a comma-separated string. byNewIntent copies the list from an
 * incoming intent, appends more ids and stores the copy on the next intent; figureConcatByIntent
 * reads the list back and joins it. Both static methods cast and use the extra without a null
 * check, so the incoming intent must carry a tracker.
 */
package com.taltetro.course.network;

import android.content.Intent;

import com.taltetro.course.other.util.LogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IdCasTracker implements Serializable {
    public static final String TITLE = "concatIds";
    public static final String EXTRA_KEY = "tracker";
    ArrayList<String> idList = new ArrayList<>();

    public IdCasTracker() {
    }

    public ArrayList<String> getIdList() {
        return idList;
    }

    public IdCasTracker addAllId(List<String> idList) {
        this.idList.addAll(idList);
        return this;
    }

    public IdCasTracker addId(String ancestorAreaId) {
        idList.add(ancestorAreaId);
        return this;
    }

    public IdCasTracker addId(Integer ancestorAreaId) {
        idList.add(String.valueOf(ancestorAreaId));
        return this;
    }

    /**
     * Appends a comma after each id and then drops the last one; for example, ["3","17"] gives
     * "3,17," and then "3,17", while an empty list gives "".
     */
    public String concat() {
        StringBuilder idsConcat = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            idsConcat.append(idList.get(i)).append(",");
        }
        String concat = idsConcat.toString();
        // drop the trailing comma
        String subConcat = concat.isEmpty() ? concat : concat.substring(0, concat.length() - 1);
        LogManager.i(TITLE, subConcat);
        return subConcat;
    }



    public static String figureConcatByIntent(Intent intent) {
        IdCasTracker tracker = (IdCasTracker) intent.getSerializableExtra(EXTRA_KEY);
        LogManager.i(TITLE, "figureConcatByIntent: " + tracker.concat());
        return tracker.concat();
    }


    /**
     * The new tracker holds the incoming ids followed by the given ones, so the ids accumulate in
     * visiting order.
     */
    public static Intent byNewIntent(Intent intent, Intent directionIntent, String... ancestorAreaId) {
        IdCasTracker tracker = new IdCasTracker()
                .addAllId(((IdCasTracker) intent.getSerializableExtra(EXTRA_KEY)).getIdList());
        tracker.addAllId(Arrays.asList(ancestorAreaId));
        LogManager.i(TITLE, "byNewIntent: " + tracker.concat());
        directionIntent.putExtra(EXTRA_KEY, tracker);
        return intent;
    }
}
