/*
 * Holds one page of comments: the Comment list, the page number, the page size and a total. It is
 * plain getters and setters, and nothing ties page bounds or the total to the list.
 */
package com.learning.android.bean;

import java.util.List;

public class CommentPage {
    private List<Comment> list;
    private int           page;
    private int           pagesize;
    /**
     * This total is a String, so parse it before comparing it with page or pagesize.
     */
    private String        total;

    public List<Comment> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
