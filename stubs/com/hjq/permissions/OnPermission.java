package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' (com.hjq.permissions, not served) permission callback: hasPermission gets the granted
 * ones (isAll when every asked permission is held), noPermission the denied ones (quick when the user has denied
 * them for good).
 */
public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
