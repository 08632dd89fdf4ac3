/*
 * Turns an edited post into one publish request: a title, chosen tags, a cover image and an
 * ordered list of text and picture blocks. The content parameter carries a JSON array of upload
 * entries. The cover is always the first entry, with sort 1, and the blocks follow in list order.
 * The column comes from the tid field, so setTid should be called before releasePost. The reply is
 * filtered for null data, unwrapped and delivered on the Android main thread.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Extra;
import com.learning.android.bean.PhotoContent;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostEditItem;
import com.learning.android.bean.PostHead;
import com.learning.android.bean.PostUpload;
import com.learning.android.bean.Tag;
import com.subcontracting.core.a.e.RequestClient;
import com.subcontracting.core.b.ListUtils;
import com.subcontracting.core.b.Prefs;
import com.tiny.volley.core.request.Request;
import com.tiny.volley.core.request.RequestBuilder;
import com.tiny.volley.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PostEditModel {

    /**
     * Column id sent as the column parameter; it stays null until setTid is called.
     */
    private String tid;

    /**
     * Joins tag ids with commas and no spaces, so tags with ids 3 and 7 give "3,7". When
     * ListUtils.isNotEmpty is false the result is null rather than an empty string.
     */
    private String getTags(List<Tag> tagList) {
        String tags = null;
        if (ListUtils.isNotEmpty(tagList)) {
            int size = tagList.size();
            StringBuilder tagBuilder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                tagBuilder.append(tagList.get(i).getId());
                // The separator goes only between ids, so the string has no trailing comma.
                if (i < size - 1) {
                    tagBuilder.append(",");
                }
            }
            tags = tagBuilder.toString();
        }
        return tags;
    }

    public Observable<Post> releasePost(String title,
                                        List<Tag> tagList,
                                        List<PostEditItem> postEditItemList,
                                        PostHead postHead) {
        RequestBuilder requestBuilder = RequestBuilder.of(Post.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/qz/articlepost")
                .addParam("token", Prefs.get("token"))
                .addParam("title", title)
                .addParam("column", tid)
                .addParam("tags", getTags(tagList));
        List<PostUpload> postUploadList = new ArrayList<>();
        // Cover entry: the photo key, not a full address, goes into the url field, and the width
        // and height go into an Extra.
        PostUpload postUploadHead = new PostUpload();
        PhotoContent photoContent = postHead.getContent();
        postUploadHead.setType("cover");
        postUploadHead.setUrl(photoContent.getKey());
        postUploadHead.setSort(1);
        Extra extra = new Extra();
        extra.setWidth(photoContent.getWidth());
        extra.setHeight(photoContent.getHeight());
        postUploadHead.setExtra(extra);
        postUploadList.add(postUploadHead);

        // Blocks take sort values from 2 upward in list order, after the cover's 1, so three
        // blocks get 2, 3 and 4. Any type other than TYPE_PIC is sent as text.
        int size = postEditItemList.size();
        for (int i = 0; i < size; i++) {
            PostEditItem postEditItem = postEditItemList.get(i);
            PostUpload postUpload = new PostUpload();
            postUpload.setType(postEditItem.getType() == PostEditItem.TYPE_PIC ? "image" : "text");
            postUpload.setSort(2 + i);
            // Picture blocks carry the key, the description as body, and the size; text blocks
            // carry only a body, with no url or extra.
            if (postEditItem.getType() == PostEditItem.TYPE_PIC) {
                PhotoContent content = postEditItem.getPhotoContent();
                postUpload.setUrl(content.getKey());
                postUpload.setBody(content.getDesc());
                Extra extraItem = new Extra();
                extraItem.setWidth(content.getWidth());
                extraItem.setHeight(content.getHeight());
                postUpload.setExtra(extraItem);
            } else {
                postUpload.setBody(postEditItem.getTextContent());
            }
            postUploadList.add(postUpload);
        }
        // The whole list, cover first, becomes one JSON string parameter; this has to happen after
        // the loop so that every block is included.
        requestBuilder.addParam("content", JsonUtils.toJson(postUploadList));
        Request<Post> request = requestBuilder.build();
        return RequestClient.client.request(request)
                .filter(result -> (result != null && result.data != null))
                .map(result -> result.getResult())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
