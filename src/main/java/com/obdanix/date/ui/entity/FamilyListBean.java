/*
 * Holds one family/list answer: a result code and a list of DataDTO rows, each with a family's id,
 * name, avatar, description and people count.
 */
package com.obdanix.date.ui.entity;

import java.util.List;

/** Answer of family/list: every family. */
public class FamilyListBean {

    private int code;
    /**
     * Null unless filled; an empty family list is a different case.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String familyId;
        private String name;
        private String avatar;
        private String description;
        /**
         * An int, so 0 when absent.
         */
        private int peopleCount;

        public String getFamilyId() {
            return familyId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDescription() {
            return description;
        }

        public int getPeopleCount() {
            return peopleCount;
        }
    }
}
