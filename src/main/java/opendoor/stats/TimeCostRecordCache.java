/*
 * Keeps finished time-cost records both in memory and in a private SharedPreferences file, each
 * stored as Gson JSON under a slot key from "0" to "99". The singleton loads every readable slot
 * on first use. addRecord writes into the next slot of a 100-entry ring, getRecords hands out a
 * copy, and clear2 wipes both stores.
 */
package opendoor.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvetec.opendoor.ApplicationContextHolder;
import com.welvetec.opendoor.Logdeal;
import opendoor.stats.model.TimeCostRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimeCostRecordCache {

    public SharedPreferences prefs;
    public List<TimeCostRecord> records = new ArrayList<TimeCostRecord>();

    public TimeCostRecordCache() {
        long time = System.currentTimeMillis();
        prefs = ApplicationContextHolder.appContext.getSharedPreferences("com.welvetec.opendoor.timecost", Context.MODE_PRIVATE);
        Map<String, ?> entries = prefs.getAll();

        // Slots that are missing, hold non-strings or fail to parse are skipped, so the list can
        // be shorter than the number of slots in use.
        for (int slot = 0; slot < 100; slot++) {
            Object value = entries.get(String.valueOf(slot));
            if (value != null && value instanceof String) {
                try {
                    TimeCostRecord record = new Gson().fromJson(value.toString(), TimeCostRecord.class);
                    if (record != null) {
                        records.add(record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logdeal.D("TimeCostRecordCache", "load OpenTimeCostRecord cost " + (System.currentTimeMillis() - time) + " ms");
    }

    public static class CacheHolder {
        public static TimeCostRecordCache instance = new TimeCostRecordCache();
    }

    public static TimeCostRecordCache getInstance() {
        return CacheHolder.instance;
    }

    public synchronized void addRecord(TimeCostRecord record) {
        // TimeCostRecord does not override equals, so this check only stops the very same object
        // from being added twice.
        if (!records.contains(record)) {

            String key = new Gson().toJson(record);

            // slots are reused in a ring of 100 entries
            int index = prefs.getInt("open.time.cost.record.index", -1) + 1;
            // With no saved index the first slot is -1 + 1 = 0; after slot 99 the modulo wraps 100
            // to 0, overwriting the oldest entry.
            index = index % 100;

            if (index < records.size()) {
                records.set(index, record);
            } else {
                records.add(record);
            }
            prefs.edit().putString(String.valueOf(index), key).commit();
            prefs.edit().putInt("open.time.cost.record.index", index).commit();
        }
    }

    public synchronized List<TimeCostRecord> getRecords() {
        List<TimeCostRecord> list = new ArrayList<TimeCostRecord>();
        list.addAll(records);
        return list;
    }

    public synchronized void clear2() {
        long time = System.currentTimeMillis();
        records.clear();
        // Clearing also removes the saved index, so the next addRecord starts again at slot 0.
        prefs.edit().clear().commit();
        Logdeal.D("TimeCostRecordCache", "clear cost time == " + (System.currentTimeMillis() - time));
    }
}
