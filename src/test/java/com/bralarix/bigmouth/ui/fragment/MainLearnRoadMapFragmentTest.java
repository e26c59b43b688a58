/*
 * After one group of correct practice, opens the home drawer and checks the scene road map. A row
 * with nothing imported starts nothing, while the first row shows one learned sentence and opens
 * the learning list for its level. The growth path screen lists four stages.
 */
package com.bralarix.bigmouth.ui.fragment;

import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.practise;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.ui.growth.GrowthPathActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainLearnRoadMapFragmentTest extends StubbedTest {
    @Test
    public void drawerListsScenesAndOpensAnImportedOneAndTheGrowthPath() throws Exception {
        signIn();
        practise(true);
        MainActivity main = startMain();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Waits for the list to exist and to hold at least three rows, because row 2 is tapped
        // next.
        waitUntil(() -> main.findViewById(R.id.recyclerView_roadMap) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView_roadMap)).getChildCount() > 2);
        RecyclerView rows = main.findViewById(R.id.recyclerView_roadMap);
        rows.getChildAt(2).performClick();  // a scene with nothing imported yet opens nothing
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        View first = rows.getChildAt(0);
        // The single group answered by practise(true) gives this scene one learned sentence.
        assertEquals("1", ((TextView) first.findViewById(R.id.learnedCountText)).getText().toString());
        first.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SentenceLearnListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("scene", list.getStringExtra("type"));
        // The level extra is the text the row shows in its crefText view.
        assertEquals(((TextView) first.findViewById(R.id.crefText)).getText().toString(), list.getStringExtra("level"));

        main.findViewById(R.id.tv_growth).performClick();
        GrowthPathActivity growth = Robolectric.buildActivity(GrowthPathActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(4, ((RecyclerView) growth.findViewById(R.id.rvStages)).getAdapter().getItemCount());
    }
}
