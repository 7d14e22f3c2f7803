/*
 * Lets Glide load Android Uris with an http or https scheme through the loader registered for
 * GlideUrl. The factory asks the MultiModelLoaderFactory for the GlideUrl-to-InputStream loader
 * when Glide builds it. handles filters by scheme, and buildLoadData only rewraps the Uri as a
 * GlideUrl and delegates.
 */
package app.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data>{
    /**
     * The lookup is an exact, case-sensitive set match, so "HTTP" does not match. A Uri without a
     * scheme gives null, which the set does not contain.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http","https")));

    public final ModelLoader<GlideUrl, Data> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The full Uri text, including query and fragment, becomes the GlideUrl. Width, height and
        // options pass to the delegate unchanged.
        GlideUrl urlModel = new GlideUrl(uri.toString());
        return urlLoader.buildLoadData(urlModel, width, height, options);
    }

    public static class HttpUriStreamFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
