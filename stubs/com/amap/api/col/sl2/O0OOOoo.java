package com.amap.api.col.sl2;

/** Stand-in for an internal class of the AMap SDK (not served) under its obfuscated name: a setting of the scheduler. */
class O0OOOoo {
}
