package r8

/** A function of three arguments, such as a binding's `inflate(inflater, parent, attachToParent)`. */
fun interface q_2<in P1, in P2, in P3, out R> {
    fun d(p1: P1, p2: P2, p3: P3): R
}
