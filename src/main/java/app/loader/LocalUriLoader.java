/*
 * Loads data for on-device Uris (file, android.resource and content schemes) through a
 * ContentResolver. The loader only checks the scheme and builds a LoadData keyed by the Uri. The
 * kind of data produced is decided by the LocalFetcherFactory it was built with. Each of the three
 * nested factories acts both as Glide's ModelLoaderFactory and as that fetcher factory, passing
 * itself to the loader it builds. They produce fetchers that open an InputStream, a
 * ParcelFileDescriptor or an AssetFileDescriptor.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.cache.key.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LocalUriLoader<Data> implements ModelLoader<Uri, Data>{
    /**
     * These are the ContentResolver constants "file", "android.resource" and "content". A Uri
     * whose scheme is null or anything else is rejected by handles.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));

    /**
     * Supplies the fetcher for every load, and its data type fixes Data for this loader.
     */
    public final LocalFetcherFactory<Data> fetcherFactory;

    public LocalUriLoader(LocalFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The key is built from the Uri alone, so width, height and options do not separate cache
        // entries here. A new fetcher is created for each call.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * The one point where the three factories differ: which fetcher type to create for a Uri.
     */
    public interface LocalFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    /**
     * Glide builds the loader through this factory, and the loader calls back into the same object
     * for fetchers. Every load therefore shares this contentResolver.
     */
    public static class LocalStreamFactory implements ModelLoaderFactory<Uri, InputStream>, LocalFetcherFactory<InputStream>{
        public final ContentResolver contentResolver;

        public LocalStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // No other loader is needed, so multiFactory is ignored.
            return new LocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // The fetcher opens the Uri as an InputStream through the resolver when Glide asks it
            // to load.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }
    /**
     * Same arrangement as the stream factory, but the data is a ParcelFileDescriptor.
     */
    public static class LocalParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, LocalFetcherFactory<ParcelFileDescriptor>{
        public final ContentResolver contentResolver;

        public LocalParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Opens the Uri as a ParcelFileDescriptor through the same resolver.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }
    /**
     * Same arrangement again, for AssetFileDescriptor data.
     */
    public static final class LocalAssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, LocalFetcherFactory<AssetFileDescriptor>{
        public final ContentResolver contentResolver;

        public LocalAssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Opens the Uri as an AssetFileDescriptor through the resolver.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }
}
