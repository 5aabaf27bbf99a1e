package com.Eldaza.wheelpicker.data.provider;

import java.util.List;

/**
 * Data of a three-level linkage picker, handed in by the caller.
 */
public interface LinkageProvider {
    boolean isFirstVisible();

    boolean isThirdVisible();

    /**
     * @return index of the default value in the first level
     */
    int setFirstDefault(Object firstDefault);

    /**
     * secondDefault is looked up among the items under the first-level item at firstIndex.
     */
    int setSecondDefault(int firstIndex, Object secondDefault);

    int setThirdDefault(int firstIndex, int secondIndex, Object thirdDefault);

    List<?> getFirstItems();

    List<?> getSecondItems(int firstIndex);

    /**
     * The third level depends on both indexes above it.
     */
    List<?> getThirdItems(int firstIndex, int secondIndex);
}
