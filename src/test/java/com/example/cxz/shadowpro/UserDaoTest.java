/*
 * Checks, inside Robolectric's application context, that UserDao's shared search history holds
 * each term once with the latest addition first, and that clearing empties it.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;

import com.example.cxz.shadowpro.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void searchHistoryKeepsNewestFirstWithoutDuplicatesAndClears() {
        UserDao dao = UserDao.getInstance(RuntimeEnvironment.getApplication());
        dao.clearSharedSearch();
        dao.addSharedSearch("林晓");
        dao.addSharedSearch("舞蹈");
        // Re-adding an existing term moves it to the front rather than adding a second copy: the
        // sequence 林晓, 舞蹈, 林晓 reads back as [林晓, 舞蹈].
        dao.addSharedSearch("林晓");
        assertEquals(Arrays.asList("林晓", "舞蹈"), dao.getSharedSearch());
        dao.clearSharedSearch();
        assertEquals(Collections.emptyList(), dao.getSharedSearch());
    }
}
