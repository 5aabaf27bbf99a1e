package com.Eldaza.wheelpicker.provider.address;

import com.Eldaza.wheelpicker.picker_adress.entity.AddressItemEntity;

import java.util.List;

/**
 * Provinces, their cities and the cities' areas, handed in by the caller.
 */
public interface AddressDataProvider {
    List<AddressItemEntity> provideFirstLevel(Object defaultFirst);

    /**
     * Each level is asked for with the item picked in the level above.
     */
    List<AddressItemEntity> provideSecondLevel(AddressItemEntity province);

    List<AddressItemEntity> provideThirdLevel(AddressItemEntity city);
}
