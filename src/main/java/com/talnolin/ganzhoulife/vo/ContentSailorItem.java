/*
 * Record of three optional string fields, SFZHM, XM and XMPY, that the Simple XML framework reads
 * from one item element. It can also be built directly through the three-argument constructor.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ContentSailorItem implements Serializable{

	@Element(name = "SFZHM", required = false)
    private String SFZHM;

    @Element(name = "XM", required = false)
    private String XM;

    @Element(name = "XMPY", required = false)
    private String XMPY;

    /**
     * Needed by the Simple XML framework, which creates an empty instance and then sets the
     * annotated fields one at a time.
     */
    public ContentSailorItem(){

    }

    public ContentSailorItem(String SFZHM,String XM,String XMPY)
    {
        this.SFZHM = SFZHM;
        this.XM = XM;
        this.XMPY = XMPY;
   
    }

    public String getSFZHM() {
        return SFZHM;
    }

    public void setSFZHM(String SFZHM) {
        this.SFZHM = SFZHM;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getXMPY() {
        return XMPY;
    }

    public void setXMPY(String XMPY) {
        this.XMPY = XMPY;
    }
}
