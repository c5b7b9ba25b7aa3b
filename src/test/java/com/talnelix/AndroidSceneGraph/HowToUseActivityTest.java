/*
 * Walks through the three how-to pages by tapping each page's image, checking the page index and
 * image on each, and that only the last tap finishes the activity.
 */
package com.talnelix.AndroidSceneGraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.velvaro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    @Test
    public void aTapGoesToTheNextPageAndTheLastCloses() {
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.erHowToViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        int[] images = {R.drawable.erinfopage1, R.drawable.erinfopage2, R.drawable.erinfopage3};

        for (int page = 0; page < 3; page++) {
            // Runs pending main-looper work so the page change from the previous tap has taken
            // effect.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            // Each page's button carries its page index as its tag, which is how it is found among
            // the pager's pages.
            ImageButton button = (ImageButton) pager.findViewWithTag(page);
            assertEquals(images[page], shadowOf(button.getDrawable()).getCreatedFromResId());
            assertFalse(activity.isFinishing());
            button.performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
