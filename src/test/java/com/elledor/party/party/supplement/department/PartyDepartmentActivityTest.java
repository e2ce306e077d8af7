/*
 * Opens the unit picker at depId 1, waits for its list, narrows the list with the search box and
 * taps a row. It then reads the result the activity set, through Robolectric's shadow. The result
 * must carry the tapped unit's id and name.
 */
package com.elledor.party.party.supplement.department;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elledor.module_home.AppRun;
import com.elledor.party.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * /party/party_supplement_department: units of each level, found by name, and the one tapped
 * handed back to the profile form.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyDepartmentActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Before
    public void freshStart() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void searchAndPickAUnit() throws Exception {
        Bundle extras = new Bundle();
        // The result check below expects depId 2, not this 1, so the returned id comes from the
        // tapped row and is not an echo of the extra.
        extras.putInt("depId", 1);
        PartyDepartmentActivity activity = AppRun.open("/party/party_supplement_department", extras);
        assertTrue(AppRun.texts(activity).toString(), AppRun.waitForText(activity, "云上科技有限公司"));
        assertTrue(AppRun.texts(activity).contains("区委组织部"));

        ((EditText) activity.findViewById(R.id.search_txt)).setText("科技");
        activity.findViewById(R.id.search_btn).performClick();
        // The search counts as applied once a unit without the query text leaves the list. The
        // poll is needed because the narrowed list arrives later.
        assertTrue(AppRun.waitUntil(() -> !AppRun.texts(activity).contains("区委组织部")));

        View row = AppRun.viewWithText(activity.getWindow().getDecorView(), "云上科技有限公司");
        row.performClick();
        // A single tap finishes the screen with RESULT_OK at once; nothing is awaited between the
        // click and these checks.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("depId", 0));
        assertEquals("云上科技有限公司", shadowOf(activity).getResultIntent().getStringExtra("name"));
        // isFinishing only marks the activity, so its views still hold text afterwards, as this
        // last check requires.
        assertFalse(AppRun.texts(activity).isEmpty());
    }
}
