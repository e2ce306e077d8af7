/*
 * Bundles one entrant for vote lists and details: the nested Player record, its vote count and
 * rank, its sign-up field results and its works, plus a cover size and a selection flag. The
 * counts are primitive ints and so default to 0, while Player.id is boxed and may be null.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;
import java.util.List;

/**
 * A player (entrant) of an activity vote, with its vote count, ranking, sign-up results and works.
 */
public class PlayerVOBean implements Serializable {
    private Player player;
    private int voteNumber;
    private int ranking;
    private List<PlayerViewResultBean> results;
    private List<PlayerWorkVOBean> playerWorksList;
    /**
     * Cover size is 0 when unset; a consumer computing an aspect ratio such as height/width must
     * guard the zero, since 0/0 in float is NaN and integer division by 0 throws.
     */
    private int applyCoverWidth;
    private int applyCoverHeight;
    /**
     * Primitive, so an entry built or deserialized without it reads 0, which differs from the
     * selected value 1.
     */
    private int isSelected;//本地选择状态 1已选

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public List<PlayerViewResultBean> getResults() {
        return results;
    }

    public void setResults(List<PlayerViewResultBean> results) {
        this.results = results;
    }

    public List<PlayerWorkVOBean> getPlayerWorksList() {
        return playerWorksList;
    }

    public void setPlayerWorksList(List<PlayerWorkVOBean> playerWorksList) {
        this.playerWorksList = playerWorksList;
    }

    public int getApplyCoverWidth() {
        return applyCoverWidth;
    }

    public void setApplyCoverWidth(int applyCoverWidth) {
        this.applyCoverWidth = applyCoverWidth;
    }

    public int getApplyCoverHeight() {
        return applyCoverHeight;
    }

    public void setApplyCoverHeight(int applyCoverHeight) {
        this.applyCoverHeight = applyCoverHeight;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The entrant record.
     */
    public static class Player implements Serializable {
        /**
         * Boxed id, null until set.
         */
        private Integer id;
        private String playerName;
        private String applyUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getApplyUrl() {
            return applyUrl;
        }

        public void setApplyUrl(String applyUrl) {
            this.applyUrl = applyUrl;
        }
    }
}
