/*
 * Caches the result of a wrapped Provider so it is computed once, and hands it out through both
 * the Provider and Lazy interfaces. The factories lazy and provider build the wrapper, returning
 * the argument unchanged when it is already a Lazy or a DoubleCheck respectively. get fills the
 * cache under the instance's own lock and then drops the delegate.
 */
package app.inject;

import dagger.Lazy;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {

    /**
     * Marks "not computed" apart from null, so a null result from the delegate is cached too.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Lazy<T> lazy(P delegate) {
        // null instanceof Lazy is false, so a null delegate falls through to the check below.
        if (delegate instanceof Lazy) {
            return (Lazy<T>) delegate;
        }
        Preconditions.checkNotNull(delegate);
        return new DoubleCheck<>(delegate);
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Preconditions.checkNotNull(delegate);
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<>(delegate);
    }

    // Double-checked locking: the delegate is asked for its value at most once.
    @Override
    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    // If this throws, nothing is cached and the delegate is kept, so the next get
                    // retries.
                    result = this.delegate.get();
                    // Re-read because the delegate's get may re-enter this get on the same thread,
                    // since the lock is reentrant, and that inner call may store a value first.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.instance = result;
                    // No later call reaches the delegate once instance is set, so the reference is
                    // released.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }
}
