/*
 * Holds one family/detailInfo answer as nested objects: the top level has the code and a DataDTO,
 * which holds the family itself, its member counts, the user's status and the member rows. It has
 * getters only.
 */
package com.obdanix.date.ui.entity;

import java.util.List;

/** Answer of family/detailInfo: the family, its members and the asking user's status in it. */
public class FamilyDetailBean {

    /**
     * An int result code kept apart from data; this class does not check it.
     */
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private FamilyDTO family;
        /**
         * Plain counts with no check between them, e.g. memberNum 8 against maxMemberNum 20; both
         * are 0 when absent.
         */
        private int memberNum;
        private int maxMemberNum;
        /** 1 member, 3 chief, 2 applied, 0 none. */
        private int status;
        /**
         * Stays null unless filled, so callers must check it before iterating.
         */
        private List<FamilyUserDTOsDTO> familyUserDTOs;

        public FamilyDTO getFamily() {
            return family;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public int getMaxMemberNum() {
            return maxMemberNum;
        }

        public int getStatus() {
            return status;
        }

        public List<FamilyUserDTOsDTO> getFamilyUserDTOs() {
            return familyUserDTOs;
        }

        public static class FamilyDTO {
            private String familyId;
            private String name;
            private String avatar;
            private String description;
            /**
             * A single string, not a list; any splitting is up to the caller.
             */
            private String tags;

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

            public String getTags() {
                return tags;
            }
        }

        public static class FamilyUserDTOsDTO {
            private String familyId;
            private String nickName;
            private String memberAvatar;
            /**
             * A string per member, separate from the int status of the asking user.
             */
            private String role;

            public String getFamilyId() {
                return familyId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public String getRole() {
                return role;
            }
        }
    }
}
