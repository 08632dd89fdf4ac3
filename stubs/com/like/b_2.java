// Stand-in for a like-button library's listener (outside code that can't be had).
package com.like;

public interface b_2 {
    void liked(LikeButton b);

    void unLiked(LikeButton b);
}
