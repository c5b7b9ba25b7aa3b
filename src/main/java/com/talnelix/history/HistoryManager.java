/*
 * Stores each list as a JSON array of objects with group, sub-group and tracking ID, under the
 * enum constant's name in the default shared preferences. Every call rereads and reparses the
 * stored string, and add and remove rewrite the whole array, so separate instances see the same
 * data. Stored data that fails to parse surfaces as an IllegalStateException.
 */
package com.talnelix.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talnelix.module.Module.LaunchMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recents and favourites lists in the app's shared preferences, as JSON. Each entry is a
 * tracking ID (the deep link) filed under a group and a sub-group, either of which may be empty.
 */
public class HistoryManager {

    public enum HistoryType {
        HISTORY,
        FAVORITES;

        /**
         * The ordinal of the matching Module.LaunchMethod, as HistoryActivity hands it back.
         */
        public static int toInt(HistoryType historyType) {
            // HISTORY gives the History ordinal, 1, and FAVORITES gives the Favorites ordinal, 2.
            return (historyType == FAVORITES ? LaunchMethod.Favorites : LaunchMethod.History).ordinal();
        }
    }

    public static class Entry {
        public final String group;
        public final String subGroup;
        public final String trackingID;

        Entry(String group, String subGroup, String trackingID) {
            this.group = group;
            this.subGroup = subGroup;
            this.trackingID = trackingID;
        }
    }

    private SharedPreferences mPreferences;

    public HistoryManager(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public List<Entry> getEntries(HistoryType historyType) {
        List<Entry> entries = new ArrayList<Entry>();
        try {
            // A list that was never saved reads as an empty array.
            JSONArray array = new JSONArray(mPreferences.getString(historyType.name(), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                entries.add(new Entry(entry.getString("group"), entry.getString("subGroup"), entry.getString("trackingID")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }

    public boolean contains(HistoryType historyType, String trackingID) {
        for (Entry entry : getEntries(historyType)) {
            if (entry.trackingID.equals(trackingID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the entry first, once per tracking ID.
     */
    public void add(HistoryType historyType, String group, String subGroup, String trackingID) {
        // Any older entry with the same ID is dropped first, so the entry moves to the front: [a,
        // b, c] with b added again becomes [b, a, c].
        List<Entry> entries = getEntriesWithout(historyType, trackingID);
        entries.add(0, new Entry(group, subGroup, trackingID));
        save(historyType, entries);
    }

    public void remove(HistoryType historyType, String trackingID) {
        // Removing an ID that is not stored still rewrites the same list.
        save(historyType, getEntriesWithout(historyType, trackingID));
    }

    private List<Entry> getEntriesWithout(HistoryType historyType, String trackingID) {
        List<Entry> entries = getEntries(historyType);
        // Walking backwards keeps the indices of entries not yet visited valid while entries are
        // removed.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).trackingID.equals(trackingID)) {
                entries.remove(i);
            }
        }
        return entries;
    }

    private void save(HistoryType historyType, List<Entry> entries) {
        JSONArray array = new JSONArray();
        try {
            for (Entry entry : entries) {
                array.put(new JSONObject().put("group", entry.group).put("subGroup", entry.subGroup).put("trackingID", entry.trackingID));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the change.
        mPreferences.edit().putString(historyType.name(), array.toString()).apply();
    }
}
