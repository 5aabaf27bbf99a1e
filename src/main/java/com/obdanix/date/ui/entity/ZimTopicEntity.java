package com.obdanix.date.ui.entity;

/** A topic list; its rows have a name and a background picture. */
public class ZimTopicEntity {

    /**
     * Rows are read-only here: there are getters but no setters.
     */
    public static class DataBean {
        private String name;
        private String bgPic;

        public String getName() {
            return name;
        }

        public String getBgPic() {
            return bgPic;
        }
    }
}
