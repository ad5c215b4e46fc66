/*
 * Record of five optional string fields, CBBH, ZWCM, YWCM, JCRQ and CJG, that the Simple XML
 * framework reads from one item element. It can also be built in code. Missing elements leave
 * nulls, and accessors pass values through untouched.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ContentShipItem implements Serializable{

	@Element(name = "CBBH", required = false)
    private String CBBH;

    @Element(name = "ZWCM", required = false)
    private String ZWCM;

    @Element(name = "YWCM", required = false)
    private String YWCM;

    @Element(name = "JCRQ", required = false)
    private String JCRQ;

    @Element(name = "CJG", required = false)
    private String CJG;

    /**
     * Used by the Simple XML framework to build an empty object before it fills the fields.
     */
    public ContentShipItem(){

    }

    /**
     * Copies the five arguments into the fields in declaration order without validation, so null
     * arguments simply become null fields.
     */
    public ContentShipItem(String CBBH,String ZWCM,String YWCM,String JCRQ,String CJG)
    {
        this.CBBH = CBBH;
        this.ZWCM = ZWCM;
        this.YWCM = YWCM;
        this.JCRQ = JCRQ;
        this.CJG = CJG;
   
    }

    public String getCBBH() {
        return CBBH;
    }

    public void setCBBH(String CBBH) {
        this.CBBH = CBBH;
    }

    public String getZWCM() {
        return ZWCM;
    }

    public void setZWCM(String ZWCM) {
        this.ZWCM = ZWCM;
    }

    public String getYWCM() {
        return YWCM;
    }

    public void setYWCM(String YWCM) {
        this.YWCM = YWCM;
    }

    public String getJCRQ() {
        return JCRQ;
    }

    public void setJCRQ(String JCRQ) {
        this.JCRQ = JCRQ;
    }

    public String getCJG() {
        return CJG;
    }

    public void setCJG(String CJG) {
        this.CJG = CJG;
    }
}
