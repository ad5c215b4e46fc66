/*
 * Holds one item of a contents document as eight optional string fields read by the Simple XML
 * framework. It is also buildable in code through the all-fields constructor. Absent elements stay
 * null, and accessors copy references in and out without checks, so callers must allow for null in
 * every field.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ContentLawItemDetail implements Serializable{

	@Element(name = "name", required = false)
    private String name;

    @Element(name = "type", required = false)
    private String type;

    @Element(name = "pub", required = false)
    private String pub;

    @Element(name = "pubno", required = false)
    private String pubno;

    @Element(name = "pubtime", required = false)
    private String pubtime;

    @Element(name = "effective", required = false)
    private String effective;

    @Element(name = "abolish", required = false)
    private String abolish;

    @Element(name = "content", required = false)
    private String content;
    
    /**
     * The no-argument constructor lets the Simple XML framework create an empty instance and then
     * set each annotated field. Removing it would break deserialization, because the other
     * constructor's parameters carry no annotations.
     */
    public ContentLawItemDetail(){

    }

    /**
     * Assigns the eight arguments straight to the fields in the same order they are declared.
     * Nulls are accepted and stored as they are.
     */
    public ContentLawItemDetail(String name,String type,String pub,String pubno,String pubtime,
                                String effective,String abolish,String content)
    {
    	this.name = name;
        this.type = type;
        this.pub = pub;
        this.pubno = pubno;
        this.pubtime=pubtime;
        this.effective=effective;
        this.abolish=abolish;
        this.content=content;
   
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPub() {
        return pub;
    }

    public void setPub(String pub) {
        this.pub = pub;
    }

    public String getPubno() {
        return pubno;
    }

    public void setPubno(String pubno) {
        this.pubno = pubno;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getAbolish() {
        return abolish;
    }

    public void setAbolish(String abolish) {
        this.abolish = abolish;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
