/*
 * Holds at most one non-null value, with one shared instance standing for "no value". Factories
 * route null to that shared empty instance, while get and getValue throw NoSuchElementException
 * when nothing is held.
 */
package app.util;

import java.util.NoSuchElementException;

public class Optional<T> {

    /**
     * Returned by every empty() call, so two empty results are the same object and equals answers
     * true on identity alone.
     */
    private static final Optional<?> EMPTY = new Optional<>();

    private final T value;

    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        Objects2.requireNonNull(value);
        this.value = value;
    }

    public static <T> Optional<T> empty() {
        @SuppressWarnings("unchecked")
        Optional<T> t = (Optional<T>) EMPTY;
        return t;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        // Example: ofNullable(null) returns EMPTY, while ofNullable("a") wraps "a" through of.
        return value == null ? empty() : of(value);
    }

    public T get() {
        return getValue();
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Only this class's Optional can match; any other type, java.util.Optional included, is
        // unequal.
        if (!(obj instanceof Optional)) {
            return false;
        }

        Optional<?> other = (Optional<?>) obj;
        return Objects2.equal(value, other.value);
    }

    public T getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    @Override
    public int hashCode() {
        return Objects2.hashCode(value);
    }

    @Override
    public String toString() {
        // Example: of(5) prints as Optional[5], and any empty instance prints as Optional.empty.
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
