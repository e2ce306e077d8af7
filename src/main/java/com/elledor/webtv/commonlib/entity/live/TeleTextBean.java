/*
 * Describes one live event in full: identity and text fields, stream and playback addresses,
 * advertising and link data, counters kept as strings, a chat room, a list of alternate stream
 * addresses, interaction ids and a tag list. Most fields are public and also have accessors.
 * isPsw, linkUrl, isLink, isFollow, tagList and surveyActId are private and reachable only through
 * their getters and setters. Integer flags default to 0 and references to null, and no method
 * checks that a flag agrees with the data beside it.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * 文字直播bean
 */
public class TeleTextBean implements Serializable {
    /**
     * id is the only value the constructor requires, so every instance is built with an id and all
     * other fields are set afterwards.
     */
    public int id;
    public String type;
    public String streamAddressName;
    public String starttime;
    public String status;
    public String title;
    /**
     * siteId is a String here, while ProgramBean and NanBuLiveTagBean keep it as an int.
     */
    public String siteId;
    public String contentRule;
    public String coverPic;
    public String hlsUrl;
    public String rtmpUrl;
    public String digest;
    public String createtime;
    /**
     * love and hits are stored as text; turning them into numbers, including handling null, is up
     * to the caller.
     */
    public String love;
    public String hits;
    public int number;
    public String pushUrl;
    /**
     * playBackUrl uses a capital B, while the per-address entries below spell theirs playbackUrl,
     * so mapping between them must match each spelling.
     */
    public String playBackUrl;
    private int isPsw;
    public int isDescription;
    public String advPic;
    public String advUrl;

    /**
     * isChatRoom, chatRoom and chatroomId are set independently. The flag can say there is a chat
     * room while chatRoom is still null, so check the object before reading it.
     */
    public int isChatRoom;
    public ChatRoom chatRoom;
    public String chatroomId;
    /**
     * isMultiAdress and streamAdress are likewise independent: the list may be null or empty
     * whatever the flag holds.
     */
    public int isMultiAdress;
    public List<MutiAdressList> streamAdress;
    public int isContent;
    private String linkUrl;
    private int isLink;
    /**
     * isItem and itemNumber are separate ints, with no check tying the count to the flag.
     */
    public int isItem;
    public int itemNumber;
    public int actId;//互动id
    public String actName;//互动名称
    private int isFollow;
    private List<NanBuLiveTagBean> tagList;

    /**
     * surveyActId is private while surveyActName is public, so the id can only be read through
     * getSurveyActId.
     */
    private int surveyActId;
    public String surveyActName;

    /**
     * Assigns id and leaves every other field at its default.
     */
    public TeleTextBean(int id) {
        this.id = id;
    }

    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAdvPic() {
        return advPic;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    /**
     * Returns the audioList field declared further down; a method may refer to a field declared
     * later in the class.
     */
    public List<String> getAudioList() {
        return audioList;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getContentRule() {
        return contentRule;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDigest() {
        return digest;
    }

    public String getHits() {
        return hits;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsChatRoom() {
        return isChatRoom;
    }

    public int getIsContent() {
        return isContent;
    }

    public int getIsDescription() {
        return isDescription;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsItem() {
        return isItem;
    }

    public int getIsLink() {
        return isLink;
    }

    public int getIsMultiAdress() {
        return isMultiAdress;
    }

    public int getIsPsw() {
        return isPsw;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLove() {
        return love;
    }

    public int getNumber() {
        return number;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamAddressName() {
        return streamAddressName;
    }

    public List<MutiAdressList> getStreamAdress() {
        return streamAdress;
    }

    public int getSurveyActId() {
        return surveyActId;
    }

    public String getSurveyActName() {
        return surveyActName;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean's tags.
     */
    public List<NanBuLiveTagBean> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public void setAudioList(List<String> audioList) {
        this.audioList = audioList;
    }

    public void setChatRoom(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setContentRule(String contentRule) {
        this.contentRule = contentRule;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChatRoom(int isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

    public void setIsContent(int isContent) {
        this.isContent = isContent;
    }

    public void setIsDescription(int isDescription) {
        this.isDescription = isDescription;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsItem(int isItem) {
        this.isItem = isItem;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setIsMultiAdress(int isMultiAdress) {
        this.isMultiAdress = isMultiAdress;
    }

    public void setIsPsw(int isPsw) {
        this.isPsw = isPsw;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamAddressName(String streamAddressName) {
        this.streamAddressName = streamAddressName;
    }

    public void setStreamAdress(List<MutiAdressList> streamAdress) {
        this.streamAdress = streamAdress;
    }

    public void setSurveyActId(int surveyActId) {
        this.surveyActId = surveyActId;
    }

    public void setSurveyActName(String surveyActName) {
        this.surveyActName = surveyActName;
    }

    public void setTagList(List<NanBuLiveTagBean> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Public like most fields here, yet declared after the accessors; it is null until
     * setAudioList runs or the field is written directly.
     */
    public List<String> audioList;

    /**
     * Inner, not static: each ChatRoom is tied to the TeleTextBean that created it (bean.new
     * ChatRoom()) and is serialized along with that bean. All four of its values, ids included,
     * are strings.
     */
    public class ChatRoom implements Serializable {
        public String chatRoomId;
        public String id;
        public String sceneId;
        public String type;

        public String getChatRoomId() {
            return chatRoomId;
        }

        public String getId() {
            return id;
        }

        public String getSceneId() {
            return sceneId;
        }

        public String getType() {
            return type;
        }

        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One alternate stream address: a title, an isMain flag, HLS and playback URLs, and encoded
     * counterparts of both. It is also an inner class, so it is created through an enclosing
     * TeleTextBean. Nothing here picks a single main entry, and several items may carry the same
     * isMain value.
     */
    public class MutiAdressList implements Serializable {
        /**
         * Private selection flag, false until setChecked runs; the other fields are public.
         */
        private boolean isChecked;
        public int isMain;
        public String title;
        public String hlsUrl;
        public String playbackUrl;

        /**
         * The encoded URL fields are stored apart from hlsUrl and playbackUrl and are never
         * derived from them here; each must be set on its own.
         */
        public String encodeHlsUrl;
        public String encodePlayBackUrl;

        public String getEncodeHlsUrl() {
            return encodeHlsUrl;
        }

        public String getEncodePlayBackUrl() {
            return encodePlayBackUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public int getIsMain() {
            return isMain;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setEncodeHlsUrl(String encodeHlsUrl) {
            this.encodeHlsUrl = encodeHlsUrl;
        }

        public void setEncodePlayBackUrl(String encodePlayBackUrl) {
            this.encodePlayBackUrl = encodePlayBackUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
