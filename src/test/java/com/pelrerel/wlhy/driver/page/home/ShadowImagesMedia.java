package com.pelrerel.wlhy.driver.page.home;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileNotFoundException;

/**
 * Saving a file to the gallery under Robolectric's default (legacy) graphics: the framework decodes the file through
 * ImageDecoder, which only native graphics serve; this decodes it through BitmapFactory and goes on as the framework does.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) throws FileNotFoundException {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) throw new FileNotFoundException(imagePath);
        return MediaStore.Images.Media.insertImage(cr, source, name, description);
    }
}
