package com.learning.android.bean;

import java.util.List;

/**
 * Filter tag groups. name_list names the groups; each name is also a public field holding that
 * group's values (LearningModel reads it with getField(name)) and the request parameter that
 * carries the chosen value back. Only the first two groups are used: tag1 and tag2.
 */
public class TagsPage {
    private List<String> name_list;
    public List<String> tag1;
    public List<String> tag2;

    public List<String> getName_list() {
        return name_list;
    }
}
