package com.learning.android.bean;

/**
 * One photo upload job. resourcePath is the local file, file its name (the key that matches the
 * upload-token reply), key the storage key sent to the API, url the public address.
 */
public class PhotoContent {
    private String resourcePath;
    private String file;
    private String key;
    private String token;
    private String url;
    private int width;
    private int height;
    private String desc;

    public String getResourcePath() {
        return resourcePath;
    }

    public String getFile() {
        return file;
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDesc() {
        return desc;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
