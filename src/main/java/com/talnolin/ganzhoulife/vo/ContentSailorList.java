/*
 * Maps a contents document onto a lastesttime string plus a list of ContentSailorItem entries for
 * the Simple XML framework.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "contents")
public class ContentSailorList {

    @Element
    private String lastesttime;

    /**
     * Required list under a contentItems wrapper. A new instance returns this empty list, not
     * null, until the setter swaps it.
     */
    @ElementList
    private List<ContentSailorItem> contentItems = new ArrayList<ContentSailorItem>();

    public List<ContentSailorItem> getContentItems() {
        return contentItems;
    }

    public void setContentItems(List<ContentSailorItem> contentItems) {
        this.contentItems = contentItems;
    }

    public String getLastesttime() {
        return lastesttime;
    }

    public void setLastesttime(String lastesttime) {
        this.lastesttime = lastesttime;
    }
}
