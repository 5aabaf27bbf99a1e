package androidx.transition;

/** Stand-in for an internal AndroidX transition class under its obfuscated name (a view's transition values). */
class O0000ooO {
}
