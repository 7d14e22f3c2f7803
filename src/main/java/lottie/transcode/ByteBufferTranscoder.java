/*
 * Turns a GifDrawable's buffer into a byte array resource, forwards dex install and clear requests
 * to DexPatcher, and hands out new Encoder objects. The transcode path reads through read-only
 * views of the drawable's buffer, so that buffer's contents and position are left unchanged.
 */
package lottie.transcode;

import dex.DexPatcher;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Set;

import buffers.BufferUtil;

import dexops.DexOperation;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import encoding.Encoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import app.resource.ByteArrayResource;

import splits.SplitHandler;
import splits.SplitSupplier;

/**
 * A {@link Transcoder} that converts {@link FrameDrawable}s
 * to byte arrays.
 */
public class ByteBufferTranscoder  implements Transcoder<GifDrawable, byte[]>, SplitHandler, SplitSupplier {

    public ByteBufferTranscoder(int variant) {
        super();
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        // A read-only view shares content with the source but has its own position and limit.
        final ByteBuffer byteBuffer = toTranscode.get()
                .getBuffer()
                .asReadOnlyBuffer();

        byte[] bytes;

        final BufferUtil.ArrayView byteArrayView;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byteArrayView = new BufferUtil.ArrayView(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            byteArrayView = null;
        }
        if (byteArrayView != null && byteArrayView.offset == 0 && byteArrayView.limit == byteArrayView.data.length) {
            bytes = byteBuffer.array();
        } else {
            // Takes another independent view, sizes the array to its limit, and rewinds to
            // position 0 before the bulk get. Bytes from index 0 up to the limit are therefore
            // copied even if the source position had moved forward.
            ByteBuffer byteBuffer2 = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[byteBuffer2.limit()];
            ((Buffer) byteBuffer2).position(0);
            byteBuffer2.get(bytes);
        }

        return new ByteArrayResource(bytes);
    }

    @Override
    public boolean installOptimizedDex(ClassLoader classLoader, File sourceFile, File dexStoreFile, boolean isSideloaded) {
        // Passes the "zip" string along with the caller's arguments and returns DexPatcher's
        // result.
        return DexPatcher.installDex(classLoader, sourceFile, dexStoreFile, isSideloaded, "zip");
    }

    @Override
    public void clearDexFiles(ClassLoader classLoader, Set<File> previousDexFiles) {
        DexPatcher.clearDex(classLoader, previousDexFiles, new DexOperation(1));
    }

    @Override
    public Object createEncoder() {
        // Creates a new Encoder on each call; no instance is cached.
        return new Encoder();
    }

}
