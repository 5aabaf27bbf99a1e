/*
 * Empty type with no fields or methods, identified only by its class.
 */
package com.obdanix.date.ui.entity;

public class UseFreeCardss {
}
