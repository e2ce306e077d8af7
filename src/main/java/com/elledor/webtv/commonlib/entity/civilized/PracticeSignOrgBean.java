/*
 * Groups a list of PracticeSignOrgList entries under one insName string. Each entry holds ids, a
 * name, two date strings and a checked flag, and because both levels are Serializable the whole
 * tree can be written as one object graph.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeSignOrgBean implements Serializable {
    private String insName;
    private List<PracticeSignOrgList> orgList;

    public String getInsName() {
        return insName;
    }

    public List<PracticeSignOrgList> getOrgList() {
        return orgList;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setOrgList(List<PracticeSignOrgList> orgList) {
        this.orgList = orgList;
    }

    /**
     * Because this is a non-static inner class, each entry keeps a hidden link to an enclosing
     * PracticeSignOrgBean. It must be created as outer.new PracticeSignOrgList(), and serializing
     * it also serializes that outer bean.
     */
    public class PracticeSignOrgList implements Serializable{
        private String createDate;
        private int id;
        private int institutionId;
        /**
         * Starts false. Its accessors are named isChecked and setChecked rather than getIsChecked,
         * so anything that maps properties by accessor name sees a property called checked.
         */
        private boolean isChecked;
        private String modifyDate;
        private String name;
        private int siteId;

        public String getCreateDate() {
            return createDate;
        }

        public int getId() {
            return id;
        }

        public int getInstitutionId() {
            return institutionId;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getName() {
            return name;
        }

        public int getSiteId() {
            return siteId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstitutionId(int institutionId) {
            this.institutionId = institutionId;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }
    }
}
