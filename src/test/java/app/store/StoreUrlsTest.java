/*
 * Builds StoreUrls in Robolectric's Android application context and checks the page addresses it
 * gives for each store type, passed as the second constructor argument. Type 0 gives the Play page
 * for the app's package in both fields, type 1 a fixed Amazon primary, type 2 a SlideMe secondary,
 * and an unknown type 3 leaves both null.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

@RunWith(RobolectricTestRunner.class)
public class StoreUrlsTest {
    @Test
    public void eachStoreTypeGivesItsPageAndAnUnknownTypeNone() {
        Context context = RuntimeEnvironment.getApplication();
        // The Play address is built from the test application's package name.
        String play = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        assertEquals(play, new StoreUrls(context, 0, 0).primaryUrl);
        assertEquals(play, new StoreUrls(context, 0, 0).secondaryUrl);
        assertEquals("https://www.amazon.com/mobile-apps/b/?ie=UTF8&node=2350149011&ref_=topnav_storetab_mas",
                new StoreUrls(context, 1, 0).primaryUrl);
        assertEquals("http://slideme.org/", new StoreUrls(context, 2, 0).secondaryUrl);
        StoreUrls unknown = new StoreUrls(context, 3, 0);
        assertNull(unknown.primaryUrl);
        assertNull(unknown.secondaryUrl);
    }
}
