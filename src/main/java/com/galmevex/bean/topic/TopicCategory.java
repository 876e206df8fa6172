/*
 * A topic category whose id is kept as a string, with its name.
 */
package com.galmevex.bean.topic;

/**
 * 话题分类
 */
public class TopicCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
