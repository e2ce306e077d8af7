package com.elledor.module_activities.common;

/**
 * Status codes the backend sends for an activity (actStatus: 1 not started, 2 under way, 3 ended,
 * as the lives pass 2 to their vote tab) and its vote (voteStatus: 0 not started, 1 under way,
 * 2 ended). The screens read them under several names.
 */
public class ActivityConstant {
    public static final int ACT_STATUS_NOT_STARTED = 1;
    public static final int ACT_STATUS_ONGOING = 2;
    public static final int ACT_STATUS_PROCESSING = ACT_STATUS_ONGOING;
    public static final int ACT_ONGOING = ACT_STATUS_ONGOING;
    public static final int ACT_STATUS_ENDED = 3;
    public static final int ACT_STATUS_END = ACT_STATUS_ENDED;
    public static final int ACT_ENDED = ACT_STATUS_ENDED;

    public static final int VOTE_STATUS_NOT_STARTED = 0;
    public static final int VOTE_NOT_STARTED = VOTE_STATUS_NOT_STARTED;
    public static final int VOTE_STATUS_ONGOING = 1;
    public static final int VOTE_STATUS_ON = VOTE_STATUS_ONGOING;
    public static final int VOTE_ONGOING = VOTE_STATUS_ONGOING;
    public static final int VOTE_STATUS_ENDED = 2;
    public static final int VOTE_ENDED = VOTE_STATUS_ENDED;
}
