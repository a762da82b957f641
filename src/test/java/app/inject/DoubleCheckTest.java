/*
 * Tests DoubleCheck's caching providers: the delegate runs once and the same object comes back, an
 * already wrapped provider is returned as is by provider and lazy, and reentry that yields a
 * second value throws IllegalStateException.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import javax.inject.Provider;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class DoubleCheckTest {
    @Test
    public void providerAsksItsDelegateOnceAndIsNotWrappedTwice() {
        AtomicInteger calls = new AtomicInteger();
        // A new array each call, so only caching can pass assertSame.
        Provider<Object> provider = DoubleCheck.provider(() -> new Object[] {calls.incrementAndGet()});
        assertSame(provider.get(), provider.get());
        assertEquals(1, calls.get());
        assertSame(provider, DoubleCheck.provider(provider));
        assertSame(provider, DoubleCheck.lazy(provider));
    }

    @Test
    public void reentrantDelegateWithAnotherValueFails() {
        AtomicReference<Provider<Object>> self = new AtomicReference<>();
        AtomicInteger calls = new AtomicInteger();
        self.set(DoubleCheck.provider(() -> {
            if (calls.incrementAndGet() == 1) {
                // The inner get runs the delegate again and caches its object, so the outer call's
                // different object conflicts.
                self.get().get();
            }
            return new Object();
        }));
        assertThrows(IllegalStateException.class, () -> self.get().get());
    }
}
