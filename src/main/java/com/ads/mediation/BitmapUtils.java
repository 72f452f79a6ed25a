/*
 * Draws an opaque oval into a new ARGB bitmap and uses it as a mask. circleCrop paints that mask,
 * then draws the source with SRC_IN so only the pixels that overlap the mask are kept, and
 * recycles the mask before returning the new bitmap.
 */
package com.ads.mediation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * bitmap处理类
 */

public class BitmapUtils{

    static {
        new Paint().setFilterBitmap(false);
    }

    public static Bitmap createOvalBitmap(int width, int height){
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffcc44);
        // The oval is 2 px smaller than the bitmap, and circleCrop draws it at offset (1,1), so
        // the result has a 1 px margin on every side; for 100x100 the oval covers 1..99.
        RectF oval = new RectF(0,0,width-2,height-2);
        canvas.drawOval(oval, paint);
        return bitmap;
    }

    public static Bitmap circleCrop(Bitmap source) {
        // A null or already recycled source gives null rather than an exception, so callers must
        // check the result.
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap mask = createOvalBitmap(source.getWidth(), source.getHeight());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);

        canvas.drawBitmap(mask, 1, 1,paint);

        // keep only the source pixels that fall inside the oval
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        paint.setXfermode(null);
        // Only the mask is recycled; the source stays with the caller, and the returned bitmap is
        // a new one that the caller owns.
        mask.recycle();
        return result;
    }

}
