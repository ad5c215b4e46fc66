package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Root;

/**
 * Read from version.xml, but no code reads it; it maps no elements.
 */
@Root(name = "version")
public class Version {
}
