package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Root;

/**
 * An init data entry that no code reads; it maps no elements.
 */
@Root
public class Diningcate {
}
