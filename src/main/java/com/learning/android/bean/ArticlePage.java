/*
 * Holds one page of articles: the Article list, the page number, the page size, an accompanying
 * TagsPage and a total. Each field is read and replaced only through plain getters and setters,
 * and nothing checks the values.
 */
package com.learning.android.bean;

import java.util.List;

public class ArticlePage {
    private List<Article> list;
    private int           page;
    private int           pagesize;
    private TagsPage      tags;
    /**
     * The total is a String, not an int like page and pagesize, so callers must parse it before
     * comparing or computing with it.
     */
    private String        total;

    public List<Article> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public TagsPage getTags() {
        return tags;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTags(TagsPage tags) {
        this.tags = tags;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
