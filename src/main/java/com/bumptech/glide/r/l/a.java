/*
 * Builds object pools on top of androidx SynchronizedPool. When the pool is empty, acquire falls
 * back to a factory, and release runs a resetter before handing the object back. Objects
 * implementing f get a(false) called on their d() result when acquired and a(true) when released.
 * List pools clear each list on release, while pools of f objects use a no-op resetter.
 */
package com.bumptech.glide.r.l;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility factories for creating {@link Pools.Pool Pools}.
 */
public final class a {
    /**
     * One shared no-op resetter serves every pool built without its own; emptyResetter casts it to
     * each element type.
     */
    private static final g<Object> EMPTY_RESETTER =
            new g<Object>() {
                @Override
                public void a(@NonNull Object object) {
                    // Do nothing.
                }
            };

    /**
     * Returns a thread-safe pool that constructs new instances via {@code factory} if there
     * are none cached when {@link Pools.Pool#acquire()} is called.
     */
    @NonNull
    public static <T extends f> Pools.Pool<T> a(
            int size, @NonNull d_2<T> factory) {
        // The SynchronizedPool keeps at most size released objects. Acquiring more than that still
        // works because the factory creates new ones.
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> b() {
        // List pools default to keeping at most 20 released lists.
        return a(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> a(int size) {
        return build(
                new Pools.SynchronizedPool<List<T>>(size),
                new d_2<List<T>>() {
                    @Override
                    @NonNull
                    public List<T> a() {
                        return new ArrayList<>();
                    }
                },
                new g<List<T>>() {
                    @Override
                    public void a(@NonNull List<T> object) {
                        // Clearing on release means an acquired list is always empty, whether it
                        // is new or reused.
                        object.clear();
                    }
                });
    }

    @NonNull
    private static <T extends f> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory) {
        return build(pool, factory, emptyResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool,
            @NonNull d_2<T> factory,
            @NonNull g<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private static <T> g<T> emptyResetter() {
        // The unchecked cast cannot fail when used, since the resetter never touches its argument.
        return (g<T>) EMPTY_RESETTER;
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final d_2<T> factory;
        private final Pools.Pool<T> pool;
        private final g<T> resetter;

        FactoryPool(
                @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // SynchronizedPool returns null when it holds nothing, which is the cue to build a new
            // instance instead.
            T result = pool.acquire();
            if (result == null) {
                result = factory.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Objects implementing f have a(false) called on their d() result when handed out and
            // a(true) when released, so the two calls pair up across one acquire and release
            // cycle.
            if (result instanceof f) {
                ((f) result).d().a(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof f) {
                ((f) instance).d().a(true);
            }
            // The resetter runs before the object goes back, so the object is reset even if a full
            // pool drops it; in that case release returns false.
            resetter.a(instance);
            return pool.release(instance);
        }
    }

    public interface d_2<T> {
        T a();
    }

    /**
     * Resets the state of an object before it is released back into a pool.
     *
     * @param <T> The type of the object whose state will be reset.
     */
    public interface g<T> {
        void a(@NonNull T object);
    }

    public interface f {
        @NonNull
        c_2 d();
    }
}
