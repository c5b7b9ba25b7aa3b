/*
 * Checks that Texture maps each Bitmap.Config to its format constant and gives -1 for ALPHA_8;
 * each texture is 1 by 1 with a 4-byte buffer, since only its format is read.
 */
package com.talnelix;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;

public class TextureTest {

    private static int format(Bitmap.Config config) {
        return new Texture(1, 1, config, new byte[4]).getFormat();
    }

    @Test
    public void formatMapsTheBitmapConfig() {
        assertEquals(Texture.FORMAT_RGB565, format(Bitmap.Config.RGB_565));
        assertEquals(Texture.FORMAT_RGBA4444, format(Bitmap.Config.ARGB_4444));
        assertEquals(Texture.FORMAT_RGBA8888, format(Bitmap.Config.ARGB_8888));
        assertEquals(-1, format(Bitmap.Config.ALPHA_8));
    }
}
