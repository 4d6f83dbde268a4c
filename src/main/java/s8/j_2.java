package s8;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a named function, such as a binding's inflate method, kept by Kotlin's
 * FunctionReferenceImpl.
 */
public class j_2 extends FunctionReferenceImpl {
    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
