package lottie.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * An interface for converting one type of resource to another.
 *
 * @param <Z> The type of data being converted from.
 * @param <R> The type of data being converted to.
 */
public interface Transcoder<Z, R> {
    /**
     * Returns the converted resource; an implementation may return the input unchanged.
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
