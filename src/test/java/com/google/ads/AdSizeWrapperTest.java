/*
 * Checks that AdSizeWrapper equality, hash code and text follow the wrapped width and height. A
 * new 320x50 wrapper matches BANNER, and changing either dimension breaks equality.
 */
package com.google.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;

public class AdSizeWrapperTest {

    @Test
    public void equalExactlyWhenTheSizesAreEqualWithHashCodeAndTextToMatch() {
        AdSizeWrapper banner = new AdSizeWrapper(new AdSize(320, 50));

        assertEquals(AdSizeWrapper.BANNER, banner);
        assertEquals(AdSizeWrapper.BANNER.hashCode(), banner.hashCode());
        assertEquals(AdSizeWrapper.BANNER.toString(), banner.toString());
        assertNotEquals(AdSizeWrapper.BANNER, new AdSizeWrapper(new AdSize(320, 250)));
        assertNotEquals(AdSizeWrapper.BANNER, new AdSizeWrapper(new AdSize(300, 50)));
        assertNotEquals(AdSizeWrapper.BANNER.toString(), AdSizeWrapper.MEDIUM_RECTANGLE.toString());
        // A bare AdSize of the same size is still not equal, so equality also needs the wrapper
        // type.
        assertNotEquals(AdSizeWrapper.BANNER, new AdSize(320, 50));
    }
}
