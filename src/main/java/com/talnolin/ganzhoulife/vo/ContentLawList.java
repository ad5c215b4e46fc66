/*
 * Maps a contents document onto a lastesttime string and a list of ContentLawItem entries, with
 * plain accessors for both.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "contents")
public class ContentLawList {

    @Element
    private String lastesttime;

    /**
     * With no name attribute, the wrapper element is named after the field, contentItems. It is
     * required, and the list starts empty rather than null until setContentItems replaces it.
     */
    @ElementList
    private List<ContentLawItem> contentItems = new ArrayList<ContentLawItem>();

    public List<ContentLawItem> getContentItems() {
        return contentItems;
    }

    public void setContentItems(List<ContentLawItem> contentItems) {
        this.contentItems = contentItems;
    }

    public String getLastesttime() {
        return lastesttime;
    }

    public void setLastesttime(String lastesttime) {
        this.lastesttime = lastesttime;
    }
}
