package com.yy.leopard.business.friends;

/**
 * Posted after the follow relation with userId changed; relationship 1 means I follow the user.
 */
public class RefreshRelationshipEvent {
    private long userId;
    private int relationship;

    public RefreshRelationshipEvent(long userId, int relationship) {
        this.userId = userId;
        this.relationship = relationship;
    }

    public long getUserId() {
        return userId;
    }

    public int getRelationship() {
        return relationship;
    }
}
