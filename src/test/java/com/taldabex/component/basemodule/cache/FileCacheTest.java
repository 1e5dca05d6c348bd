/*
 * Round-trips data through two local stores. CacheManager saves two lists under separate keys,
 * reads them back, reports size and count through a callback, and removes and clears entries.
 * SPUtil writes values into a named SharedPreferences file, and a second SPUtil on the same name,
 * or a direct SharedPreferences read, sees them while another file name does not.
 */
package com.taldabex.component.basemodule.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.sp.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The file cache "ownerCache" (CacheManager over ACache, as BaseDataConfig.init sets it up and FileCacheManager
 * uses it) and the preference files written through SPUtil (BaseSpManager's "SpBase").
 * The manifest's Application (BizownerApplication) sets the cache up at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    /**
     * The Robolectric application's context, used for SPUtil and for the direct SharedPreferences
     * check.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void cachedRoomsAreReadBackRemovedAndCleared() {
        ArrayList<RoomDtoBean> rooms = new ArrayList<>();
        RoomDtoBean room = new RoomDtoBean();
        room.brickRoomId = "R-101";
        rooms.add(room);
        ArrayList<String> ids = new ArrayList<>();
        ids.add("room-1");

        // Both lists go through the instance obtained for ArrayList.class, so they share one cache
        // and both count toward the totals checked below.
        CacheManager.getInstance(ArrayList.class).save("user_rooms", rooms);
        CacheManager.getInstance(ArrayList.class).save("user_rooms_ids", ids);
        // The read comes back untyped and is assigned to List<RoomDtoBean>; the brickRoomId check
        // shows that the element type survived the round trip.
        List<RoomDtoBean> read = CacheManager.getInstance(ArrayList.class).read("user_rooms");
        assertEquals("R-101", read.get(0).brickRoomId);
        assertEquals(ids, CacheManager.getInstance(ArrayList.class).read("user_rooms_ids"));

        // Slot 0 receives the size and slot 1 the count, written by the callback, which the
        // assertions require to run before getCacheSize returns.
        final int[] sizeAndCount = new int[2];
        CacheManager.getInstance(ArrayList.class).getCacheSize(new CacheManager.ACacheSizeNotify() {
            @Override
            public void cacheSize(int cacheSize) {
                sizeAndCount[0] = cacheSize;
            }

            @Override
            public void cacheCount(int cacheCount) {
                sizeAndCount[1] = cacheCount;
            }
        });
        assertTrue(sizeAndCount[0] > 0);
        // Exactly the two saved keys are counted; the size is only required to be positive.
        assertEquals(2, sizeAndCount[1]);

        // The first remove reports true; once the entry is gone, a read gives null and a second
        // remove reports false.
        assertTrue(CacheManager.getInstance(ArrayList.class).remove("user_rooms"));
        assertNull(CacheManager.getInstance(ArrayList.class).read("user_rooms"));
        assertFalse(CacheManager.getInstance(ArrayList.class).remove("user_rooms"));

        CacheManager.getInstance(ArrayList.class).clear();
        // clear removes every entry, including the one that remove never touched.
        assertNull(CacheManager.getInstance(ArrayList.class).read("user_rooms_ids"));
    }

    @Test
    public void preferencesAreKeptInTheirNamedFile() {
        SPUtil sp = new SPUtil(context, "SpBase");
        // When the key is absent, the default passed in comes back: "1" for the String key, false
        // for the boolean one.
        assertEquals("1", sp.getValue("open_door_type", "1"));
        assertFalse(sp.getValue("enable_door", false));

        sp.setValue("open_door_type", "3");
        sp.setValue("enable_door", true);
        // A new SPUtil on "SpBase" reads the values written by the first, so they are stored in
        // the file and not kept per instance.
        SPUtil reopened = new SPUtil(context, "SpBase");
        assertEquals("3", reopened.getValue("open_door_type", "1"));
        assertTrue(reopened.getValue("enable_door", false));
        // The value sits in the private SharedPreferences file named "SpBase", readable without
        // SPUtil.
        assertEquals("3", context.getSharedPreferences("SpBase", Context.MODE_PRIVATE).getString("open_door_type", null));
        // A different file name, "SpMain", does not see the key and returns the default.
        assertEquals("", new SPUtil(context, "SpMain").getValue("open_door_type", ""));

        reopened.remove("open_door_type");
        // Removed through one instance and gone when read through the other, since both use the
        // same file.
        assertEquals("1", sp.getValue("open_door_type", "1"));
    }
}
