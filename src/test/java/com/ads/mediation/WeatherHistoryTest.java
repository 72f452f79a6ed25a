/*
 * Robolectric tests of the WeatherHistory singleton. The first fills it past its limit and
 * re-saves a city to check order, cap and uniqueness. The second removes a city and follows
 * recordCity into LocationStore and CityRepository.
 */
package com.ads.mediation;

import com.common.CityRepository;
import com.common.LocationStore;
import com.gd.useful.calendar.bean.HistoryWeInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherHistoryTest {

    private final WeatherHistory history = WeatherHistory.INSTANCE;

    @Test
    public void keepsTheTenNewestCitiesOnceEach() {
        // Twelve saves, newest first, leave city11 down to city2; city0 and city1 fall off.
        for (int i = 0; i < 12; i++) {
            history.save("city" + i, "province" + i, "id" + i);
        }
        // Saving city5 again moves it to the front instead of adding a copy, so city11 comes next
        // and city2 stays last.
        history.save("city5", "province5", "id5");

        ArrayList<HistoryWeInfoBean> saved = history.getHistory();
        assertEquals(10, saved.size());
        // Compared with a new bean, so equality here is by value.
        assertEquals(new HistoryWeInfoBean("city5", "province5", "id5"), saved.get(0));
        assertEquals("city11", saved.get(1).getCity());
        assertEquals("city2", saved.get(9).getCity());
        assertFalse(history.contains("city1"));
        assertTrue(history.contains("city4"));
    }

    @Test
    public void removedCitiesAreGoneAndThePickedCityIsAskedFor() {
        history.save("Beijing", "China", "101010100");
        history.save("Paris", "France", "200");
        history.remove("Beijing");
        assertFalse(history.contains("Beijing"));
        // Only Paris is left, which also needs the history to start empty in this test.
        assertEquals(1, history.getHistory().size());

        // The province starts unset, and recordCity stores the city's name there.
        assertNull(LocationStore.INSTANCE.getProvince());
        history.recordCity("Paris");
        assertEquals("Paris", LocationStore.INSTANCE.getProvince());
        assertEquals("Paris", CityRepository.findCity(null, "200").name);
        assertNull(CityRepository.findCity(null, "Beijing"));
    }
}
