package com.galmevex.bean;

import java.io.Serializable;

/**
 * An ad banner: its picture, and what a tap opens (link_type, see BannerLinkType, with link).
 */
public class BannerInfo implements Serializable {

    private String name;
    private String pic;
    private String link_type;
    private String link;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink() {
        return link;
    }
}
