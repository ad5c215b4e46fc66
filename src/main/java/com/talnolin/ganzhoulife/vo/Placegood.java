package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Root;

/**
 * No code reads its fields; it maps no elements.
 */
@Root(name = "placegood")
public class Placegood {
}
