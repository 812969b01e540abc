/*
 * Decodes an image file into a Bitmap scaled down toward a 240 by 320 box. decodeSampledBitmap
 * first reads only the image bounds, passes them to calculateInSampleSize to choose a sample
 * factor, then decodes again with that factor; an exception during the second decode is printed
 * and null is returned.
 */
package net.ralrivel.project.megrezlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                                   int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
 
        if (height > reqHeight || width > reqWidth) {
 
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
 
            // The smaller of the two ratios is used; e.g. a 1200 by 1280 image against 240 by 320
            // gives width ratio 5 and height ratio 4, so 4.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
 
        return inSampleSize;
    }
    
    public static Bitmap decodeSampledBitmap(String path) {
        Bitmap picture = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the size
        // can be checked cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, 240, 320);

        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        try {
            picture = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return picture;
    }
}
