/*
 * Maps a contents document onto a lastesttime string and a list of ContentShipItem entries, with
 * plain accessors.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Several classes here share the contents root name, so the root alone does not pick the type. The
 * class the caller passes to the reader decides which item type is built.
 */
@Root(name = "contents")
public class ContentShipList {

    @Element
    private String lastesttime;

    @ElementList
    private List<ContentShipItem> contentItems = new ArrayList<ContentShipItem>();

    public List<ContentShipItem> getContentItems() {
        return contentItems;
    }

    public void setContentItems(List<ContentShipItem> contentItems) {
        this.contentItems = contentItems;
    }

    public String getLastesttime() {
        return lastesttime;
    }

    public void setLastesttime(String lastesttime) {
        this.lastesttime = lastesttime;
    }
}
