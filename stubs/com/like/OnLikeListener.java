/*
 * Stand-in for the LikeButton library (com.like), served from JitPack and not on any reachable
 * registry. Own code: told when the user's tap turns the button on or off.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
