/*
 * Checks the local database through two singleton managers, each call given the Robolectric
 * application as context. The plate test saves six plates, saves one of them again, then checks
 * the five-row pages ordered newest first, an update of one row, a delete by plate and a delete of
 * everything. The cache test stores two responses keyed by URL and checks that reading, updating
 * and deleting one of them leave the other row as it was.
 */
package com.drareNix.tingche.db.manager;

import android.content.Context;

import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local database through the managers the app uses: plate history and the response cache. */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void plateHistoryKeepsOneRowPerPlateNewestFirstFiveAPage() {
        ParkPlateManager manager = ParkPlateManager.getInstance();
        for (int i = 1; i <= 6; i++) {
            // Saves plates 粤B00001 to 粤B00006 on days 1 to 6 of one month, so by time 粤B00006 is
            // the newest and 粤B00001 the oldest.
            manager.saveModel(context, plate("粤B0000" + i, "2024-05-0" + i + " 10:00:00"));
        }
        // Paying for a plate again saves it again: its row moves to the top instead of doubling.
        manager.saveModel(context, plate("粤B00003", "2024-06-01 08:00:00"));
        // Page 0 holds five rows: the saved-again 粤B00003, whose time is the latest, then 6, 5, 4
        // and 2 in falling time order.
        assertEquals(Arrays.asList("粤B00003", "粤B00006", "粤B00005", "粤B00004", "粤B00002"),
                plates(manager.getModelsByTime(context, 0, false)));
        // Page 1 holds what is left over from page 0: only the oldest plate.
        assertEquals(Arrays.asList("粤B00001"), plates(manager.getModelsByTime(context, 1, false)));

        // A later time moves 粤B00001 from page 1 to the head of page 0.
        manager.updateModel(context, plate("粤B00001", "2024-07-01 09:00:00"));
        List<ParkPlateBean> page = manager.getModelsByTime(context, 0, false);
        assertEquals("粤B00001", page.get(0).getPlateNumber());
        assertEquals("2024-07-01 09:00:00", page.get(0).getUpdateTime());

        // Passes a null time, so the row to delete is matched by its plate number.
        manager.deleteModel(context, plate("粤B00006", null));
        assertEquals(Arrays.asList("粤B00001", "粤B00003", "粤B00005", "粤B00004", "粤B00002"),
                plates(manager.getModelsByTime(context, 0, false)));
        // The overload without a bean empties the whole history.
        manager.deleteModel(context);
        assertTrue(manager.getModelsByTime(context, 0, false).isEmpty());
    }

    @Test
    public void responseCacheIsReadUpdatedAndDeletedByUrl() {
        DataCacheManager manager = DataCacheManager.getInstance();
        String banners = "http://127.0.0.1/omcs/mobile/banner/getBannerTitlePic";
        String parks = "http://127.0.0.1/cos/mobile/parking/mapParkingMarkerList";
        // A URL with no stored row reads as null.
        assertNull(manager.getDataCacheDao(context, banners));
        manager.saveDataCacheDao(context, cache(banners, "{\"code\":0,\"data\":[{\"title\":\"首页\"}]}"));
        manager.saveDataCacheDao(context, cache(parks, "{\"resultcode\":1,\"data\":[]}"));

        DataCacheBean read = manager.getDataCacheDao(context, banners);
        assertEquals("{\"code\":0,\"data\":[{\"title\":\"首页\"}]}", read.getBase());
        // The time comes back exactly as the cache helper set it.
        assertEquals("2024-05-01 10:00", read.getTime());

        read.setBase("{\"code\":0,\"data\":[]}");
        manager.updateDataCacheDao(context, read);
        assertEquals("{\"code\":0,\"data\":[]}", manager.getDataCacheDao(context, banners).getBase());
        // Updating the banners row left the parks row unchanged.
        assertEquals("{\"resultcode\":1,\"data\":[]}", manager.getDataCacheDao(context, parks).getBase());

        manager.deleteDataCacheDao(context, read);
        assertNull(manager.getDataCacheDao(context, banners));
        assertEquals(parks, manager.getDataCacheDao(context, parks).getUrl());
    }

    private static ParkPlateBean plate(String number, String time) {
        ParkPlateBean bean = new ParkPlateBean();
        bean.setPlateNumber(number);
        bean.setUpdateTime(time);
        return bean;
    }

    private static DataCacheBean cache(String url, String base) {
        DataCacheBean bean = new DataCacheBean();
        bean.setUrl(url);
        bean.setBase(base);
        // Every cache row gets the same fixed time, which the read-back check at 188 compares
        // against.
        bean.setTime("2024-05-01 10:00");
        return bean;
    }

    /**
     * Turns a page into its plate numbers in the same order, so a whole page can be compared as
     * one list.
     */
    private static List<String> plates(List<ParkPlateBean> beans) {
        List<String> numbers = new ArrayList<>();
        for (ParkPlateBean bean : beans) {
            numbers.add(bean.getPlateNumber());
        }
        return numbers;
    }
}
