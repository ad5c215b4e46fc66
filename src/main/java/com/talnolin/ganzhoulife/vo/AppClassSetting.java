/*
 * Holds two optional package-name and class-name pairs that the Simple XML framework fills from an
 * appClassSetting element. The getters and setters only read and write the four fields and do no
 * checks.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every field is optional, so an element left out of the XML leaves its field null instead of
 * failing the read. Because all fields are strings, Java serialization of the whole object works
 * without extra code.
 */
@Root(name = "appClassSetting")
public class AppClassSetting implements Serializable{
    //视频包名
    @Element(required = false)
    String ymPackageName;
    //视频类名
    @Element(required = false)
    String ymClassName;

    //公交包名
    @Element(required = false)
    String busPackageName;
    //公交类名
    @Element(required = false)
    String busClassName;

    public String getYmPackageName() {
        return ymPackageName;
    }

    public void setYmPackageName(String ymPackageName) {
        this.ymPackageName = ymPackageName;
    }

    public String getYmClassName() {
        return ymClassName;
    }

    public void setYmClassName(String ymClassName) {
        this.ymClassName = ymClassName;
    }

    public String getBusPackageName() {
        return busPackageName;
    }

    public void setBusPackageName(String busPackageName) {
        this.busPackageName = busPackageName;
    }

    public String getBusClassName() {
        return busClassName;
    }

    public void setBusClassName(String busClassName) {
        this.busClassName = busClassName;
    }
}
