package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' (com.hjq.permissions, not served) permission callback, under the obfuscated names
 * its callers use: O00000Oo is "granted" (isAll when every asked permission is held), O000000o is "denied"
 * (quick when the user has denied them for good).
 */
public interface O000000o {

    void O00000Oo(List<String> granted, boolean isAll);

    void O000000o(List<String> denied, boolean quick);
}
