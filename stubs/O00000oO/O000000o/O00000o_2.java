package O00000oO.O000000o;

/** Stand-in for AndroidX collection's LongSparseArray under the obfuscated name androidx/transition/O0000ooo uses. */
public class O00000o_2<E> extends androidx.collection.LongSparseArray<E> {
}
