/*
 * Compresses a bitmap resource into a byte array resource and recycles the source resource once
 * compression is done.
 */
package lottie.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import app.resource.ByteArrayResource;

/**
 * A {@link Transcoder} that converts {@link Bitmap}s to byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapToBytesTranscoder implements Transcoder<Bitmap, byte[]> {

    /**
     * JPEG has no alpha channel, so transparent pixels are not kept; 100 is the top of the 0 to
     * 100 quality scale.
     */
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();

        bitmap.compress(format, quality, os);

        // The recycle comes only after compress has read the pixels, and the returned bytes do not
        // depend on the bitmap.
        toTranscode.recycle();

        return new ByteArrayResource(os.toByteArray());
    }
}
