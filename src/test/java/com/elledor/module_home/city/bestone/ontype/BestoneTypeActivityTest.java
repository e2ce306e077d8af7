/*
 * Opens the entry list of one phone book type, passing the type id and title as string extras. It
 * checks that the title and that type's entries appear while an entry of another type does not.
 */
package com.elledor.module_home.city.bestone.ontype;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elledor.module_home.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * /home/bestoneTypeList: the entries of one phone book type under the type's title.
 */
@RunWith(RobolectricTestRunner.class)
public class BestoneTypeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void listsTheEntriesOfTheType() throws Exception {
        Bundle extras = new Bundle();
        // Both extras are strings; typeid "1" is paired with the title 政务服务, and the assertions
        // below expect that type's entries.
        extras.putString("typeid", "1");
        extras.putString("title", "政务服务");
        BestoneTypeActivity activity = AppRun.open("/home/bestoneTypeList", extras);
        // Waits for an entry first, since the entries arrive from the backend after the screen
        // opens.
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "市民服务热线"));
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains("政务服务") && texts.contains("市政务服务中心"));
        // 急救中心 is expected to be absent because the list holds only the entries of type "1".
        assertFalse(texts.toString(), texts.contains("急救中心"));
    }
}
