package com.yy.leopard.business.square.event;

/**
 * The user's follow of another user changed: followStatus 1 now followed, 0 no longer. Lists and
 * pages showing that user update their follow state.
 */
public class RefreshAttentionStateEvent {
    private final long followUserId;
    private final int followStatus;

    public RefreshAttentionStateEvent(long followUserId, int followStatus) {
        this.followUserId = followUserId;
        this.followStatus = followStatus;
    }

    public long getFollowUserId() {
        return followUserId;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}
