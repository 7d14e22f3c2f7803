package pools;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class Pools {

    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * Returns a new {@link Pool} that holds up to {@code size} entries and creates missing
     * instances with the given {@link Factory}.
     *
     * @param size The maximum number of entries in the pool.
     * @param factory The factory to use to create new instances.
     * @param <T> The type of the pooled objects.
     */
    public static <T extends StateVerifier> Pool<T> create(int size, Factory<T> factory) {
        Pool<T> simplePool = new SimplePool<T>(size);
        // The raw Resetter type lets the Object-typed no-op resetter be passed where a Resetter<T>
        // is expected.
        Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<T>(simplePool, factory, /*resetter=*/ resetter);
    }

    /**
     * Wraps a pool with a factory for misses and a resetter that runs on every release.
     */
    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // The object is marked released before the resetter runs and before it goes back to
            // the pool. getVerifier must return a Verifier.DefaultVerifier, or this cast throws.
            if (instance instanceof StateVerifier) {
                ((Verifier.DefaultVerifier) ((StateVerifier) instance).getVerifier()).isReleased = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }

        @Override
        public T acquire() {
            // An empty pool yields null, so a new instance is made. Creation is logged only when
            // the FactoryPools tag is loggable at VERBOSE.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Pooled and newly created instances alike leave acquire marked as not released.
            if (result instanceof StateVerifier){
                ((Verifier.DefaultVerifier) ((StateVerifier) result).getVerifier()).isReleased = false;
            }
            return result;
        }
    }

    /**
     * Interface for objects whose state is marked on acquire and release from a {@link Pool}.
     */
    public interface StateVerifier {
        /**
         * Returns the {@link Verifier} associated with the current object.
         */
        Verifier getVerifier();
    }

    /**
     * Called on an instance before it is released back into the pool.
     *
     * @param <T> The type of object that can be reset.
     */
    public interface Resetter<T> {
        void reset(T instance);
    }

    /**
     * Creates new instances when the pool is empty.
     *
     * @param <T> The type of object that is created.
     */
    public interface Factory<T> {
        T create();
    }

}
