package lottie.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * An identity transcoder that does not modify the input.
 *
 * @param <Z> The type of the resource to return unmodified.
 */
public class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
    /**
     * One stateless instance can serve every type.
     */
    public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

    /**
     * Returns the same object, so releasing the resource stays with the caller.
     */
    @Override public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
