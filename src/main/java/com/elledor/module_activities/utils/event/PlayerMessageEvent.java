package com.elledor.module_activities.utils.event;

/**
 * EventBus message between the player screens: "updateAct" or "updatePlayerList" with the id of
 * the player voted for.
 */
public class PlayerMessageEvent {
    private final String message;
    private final Integer code;

    public PlayerMessageEvent(String message, Integer code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }
}
