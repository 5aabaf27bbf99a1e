/*
 * Holds the display name that the address page lists show for each item.
 */
package com.Eldaza.wheelpicker.picker_adress.entity;

/**
 * One province, city or area.
 */
public class AddressItemEntity {
    private final String name;

    public AddressItemEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
