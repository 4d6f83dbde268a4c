package s8;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks and comparisons that the Java sources share, handed on to Kotlin's Intrinsics.
 */
public final class k_2 {
    private k_2() {
    }

    /**
     * Two nulls count as equal, and a null first argument does not throw.
     */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object object) {
        Intrinsics.checkNotNull(object);
    }

    /**
     * Throws when value is null, naming the expression in the message.
     */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Always throws and never returns normally.
     */
    public static void q(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
