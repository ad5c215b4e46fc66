/*
 * Wraps a contents document that pairs a lastesttime value with a list of ContentLawItemDetail
 * entries for the Simple XML framework.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "contents")
public class ContentLawItemDetailList {

    /**
     * Unlike the item fields, this element is required, so a document without lastesttime makes
     * the read fail instead of leaving null.
     */
    @Element
    private String lastesttime;

    @ElementList
    private List<ContentLawItemDetail> contentItems = new ArrayList<ContentLawItemDetail>();

    public List<ContentLawItemDetail> getContentItems() {
        return contentItems;
    }

    public void setContentItems(List<ContentLawItemDetail> contentItems) {
        this.contentItems = contentItems;
    }

    public String getLastesttime() {
        return lastesttime;
    }

    public void setLastesttime(String lastesttime) {
        this.lastesttime = lastesttime;
    }
}
