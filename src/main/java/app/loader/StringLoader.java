/*
 * Turns string models into Uris and forwards them to the Uri loader Glide provides for the same
 * data type, so one string can name a file path, a web address or a content Uri. buildLoadData
 * converts the string, checks that the Uri loader accepts the result, and returns null when it
 * does not. The three factories differ only in the data class they request.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class StringLoader<Data> implements ModelLoader<String, Data>{
    public final ModelLoader<Uri, Data> uriLoader;

    public StringLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(String s, int width, int height, Options options) {
        Uri uri;
        // A null or empty string yields no Uri, so the method ends by returning null.
        if (TextUtils.isEmpty(s)) {
            uri = null;
        } else if (s.charAt(0) == '/') {
            // A leading slash marks an absolute path; for example, "/sdcard/a.jpg" becomes a file
            // Uri for that path without being parsed.
            uri = Uri.fromFile(new File(s));
        } else {
            uri = Uri.parse(s);
            String scheme = uri.getScheme();
            if (scheme == null) {
                uri = Uri.fromFile(new File(s));
            }
        }
        // The caller gets null rather than an exception when the Uri loader rejects the scheme.
        if (uri != null && uriLoader.handles(uri)) {
            return uriLoader.buildLoadData(uri, width, height, options);
        }
        return null;
    }

    @Override
    public boolean handles(String s) {
        // Accepts every string; unusable strings are turned away in buildLoadData instead.
        return true;
    }

    public static final class StringAssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class StringParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor>{
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public static class StringStreamFactory implements ModelLoaderFactory<String, InputStream>{

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StringLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
