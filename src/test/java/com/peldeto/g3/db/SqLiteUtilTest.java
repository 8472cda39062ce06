/*
 * Checks that SqLiteUtil copies its bundled area database into the app's data folder and that
 * loadArea groups the areas by parent id.
 */
package com.peldeto.g3.db;

import static org.junit.Assert.assertEquals;

import com.peldeto.g3.vo.db.AreaVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SqLiteUtilTest {

    @Test
    public void copiesBundledDatabaseAndGroupsAreasByParent() throws Exception {
        // Removing the copy forces getInstall to copy the database again.
        File db = new File("data/data/com.peldeto.g3/area.db");
        db.delete();
        SqLiteUtil util = SqLiteUtil.getInstall(RuntimeEnvironment.getApplication());

        // Called straight away, while the bundled database is still being copied.
        HashMap<Integer, ArrayList<AreaVO>> areas = new HashMap<>();
        util.loadArea(areas);
        // Key 0 holds the two top-level areas; other keys are parent ids, so key 3 holds the areas
        // whose parentId is 3.
        assertEquals(2, areas.get(0).size());
        assertEquals("广州市", areas.get(1).get(0).getName());
        assertEquals(4, areas.get(1).get(1).getId());
        assertEquals(3, areas.get(3).get(0).getParentId());
    }
}
