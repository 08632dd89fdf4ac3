// Stand-in for a video player library's stream entry (outside code that can't be had).
package com.dou361.ijkplayer.bean;

public class VideoijkBean {

    private String mStream;
    private String mUrl;

    public void setStream(String stream) {
        mStream = stream;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
