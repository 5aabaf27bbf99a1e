package O00000oO.O000000o;

/** Stand-in for AndroidX collection's ArrayMap under the obfuscated name androidx/transition/O0000ooo uses. */
public class O000000o<K, V> extends androidx.collection.ArrayMap<K, V> {
}
