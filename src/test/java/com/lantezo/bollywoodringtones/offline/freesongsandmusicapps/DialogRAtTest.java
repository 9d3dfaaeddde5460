/*
 * Drives the DialogRAt activity. Moving its RatingBar must mirror the value on the smiley view,
 * the rat button must open the app's store listing, and quit must finish the activity and move its
 * task to the back.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import com.yugansh.tyagi.smileyrating.SmileyRatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogRAtTest {

    @Test
    public void barDrivesSmileyRatOpensStoreQuitLeaves() {
        // setup runs create, start and resume, so the views exist before they are looked up.
        DialogRAt activity = Robolectric.buildActivity(DialogRAt.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(3.5f);
        // A delta of 0 demands exactly 3.5.
        assertEquals(3.5f, ((SmileyRatingView) activity.findViewById(R.id.smiley_view)).getRating(), 0);

        activity.findViewById(R.id.rat).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address ends in the running package's name.
        assertEquals("https://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());

        activity.findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
