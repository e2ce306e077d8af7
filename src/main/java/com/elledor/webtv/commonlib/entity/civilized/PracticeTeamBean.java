/*
 * Carries one team record as plain fields and lets it cross Android component boundaries both as a
 * Serializable and as a Parcelable. writeToParcel flattens 25 of the fields into a Parcel in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order; the catalogs list is left out of that path. Getters and setters do no checks, so ints
 * default to 0 and strings and the list default to null until set.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PracticeTeamBean implements Serializable,Parcelable {
    private int actNums;
    private int actScore;
    private int actTimes;
    private int catalogId;
    private String createDate;
    private String desc;
    private int id;
    private int institutionId;
    private String modifyDate;
    private String name;
    private String orgStatus;
    private int siteId;
    private int volNums;
    private int totalScore;
    private String streetName;
    private String typeName;
    private String volListName;
    private int userOrgId;
    private String role;
    private int isReview;
    /**
     * contactName, contactPhone and catalogName are parcelled near the end, after isReview. A
     * field added to the class reaches a Parcel only if it is written and read at matching
     * positions in both sequences below.
     */
    private String contactName;
    private String contactPhone;
    private String catalogName;
    /**
     * Read and written as a plain int; nothing here restricts it to the two values the note names.
     */
    private int isOpenContent;// 是否开启服务记录：0-关闭、1-开启

    public String getOrgStatus() {
        return orgStatus;
    }

    public String getContentName() {
        return contentName;
    }

    /**
     * Declared after its getter. The source order of fields has no effect on the parcel layout,
     * which only the write and read sequences below decide.
     */
    private String contentName;

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getVolListName() {
        return volListName;
    }

    public void setVolListName(String volListName) {
        this.volListName = volListName;
    }

    /**
     * Java serialization keeps this list, but it is never written to or read from a Parcel, so a
     * bean rebuilt through CREATOR has it null even if the sender had set it.
     */
    private List<PracticeCatalogBean> catalogs;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getActNums() {

        return actNums;
    }

    public int getActScore() {
        return actScore;
    }

    public int getActTimes() {
        return actTimes;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDesc() {
        return desc;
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

    public int getVolNums() {
        return volNums;
    }

    public void setActNums(int actNums) {
        this.actNums = actNums;
    }

    public void setActScore(int actScore) {
        this.actScore = actScore;
    }

    public void setActTimes(int actTimes) {
        this.actTimes = actTimes;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setVolNums(int volNums) {
        this.volNums = volNums;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public List<PracticeCatalogBean> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<PracticeCatalogBean> catalogs) {
        this.catalogs = catalogs;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getIsOpenContent() {
        return isOpenContent;
    }

    public void setIsOpenContent(int isOpenContent) {
        this.isOpenContent = isOpenContent;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this empty
     * one is what keeps new PracticeTeamBean() available.
     */
    public PracticeTeamBean() {
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the type.
     * createFromParcel hands the Parcel to the reading constructor, and newArray returns an array
     * of the given size whose slots are all null.
     */
    public static final Creator<PracticeTeamBean> CREATOR = new Creator<PracticeTeamBean>() {
        @Override
        public PracticeTeamBean createFromParcel(Parcel in) {
            return new PracticeTeamBean(in);
        }

        @Override
        public PracticeTeamBean[] newArray(int size) {
            return new PracticeTeamBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, only a sequence of typed values, so this order must match
        // the constructor read for read. For example, writing desc before name would make the
        // reader put each string in the other's field, and turning one writeInt into writeString
        // would shift every later read. The flags argument is ignored.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeInt(this.institutionId);
        dest.writeInt(this.siteId);
        dest.writeString(this.createDate);
        dest.writeString(this.modifyDate);
        dest.writeInt(this.actScore);
        dest.writeInt(this.catalogId);
        dest.writeInt(this.actNums);
        dest.writeInt(this.actTimes);
        dest.writeString(this.orgStatus);
        dest.writeInt(this.volNums);
        dest.writeInt(this.totalScore);
        dest.writeString(this.streetName);
        dest.writeString(this.typeName);
        dest.writeString(this.volListName);
        dest.writeInt(this.userOrgId);
        dest.writeString(this.role);
        dest.writeInt(this.isReview);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.catalogName);
        dest.writeInt(this.isOpenContent);
        dest.writeString(this.contentName);
    }

    public PracticeTeamBean(Parcel in) {
        // Reads mirror the writes above one for one: the first int becomes id, the next two
        // strings become name and desc, and so on through contentName; catalogs is not read.
        this.id = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.institutionId = in.readInt();
        this.siteId = in.readInt();
        this.createDate = in.readString();
        this.modifyDate = in.readString();
        this.actScore = in.readInt();
        this.catalogId = in.readInt();
        this.actNums = in.readInt();
        this.actTimes = in.readInt();
        this.orgStatus = in.readString();
        this.volNums = in.readInt();
        this.totalScore = in.readInt();
        this.streetName = in.readString();
        this.typeName = in.readString();
        this.volListName = in.readString();
        this.userOrgId = in.readInt();
        this.role = in.readString();
        this.isReview = in.readInt();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.catalogName = in.readString();
        this.isOpenContent = in.readInt();
        this.contentName = in.readString();
    }
}
