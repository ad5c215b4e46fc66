package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Root;

/**
 * Read from dc.ashx by getdiscount, which nobody calls; it maps no elements.
 */
@Root(name = "response")
public class GetDiscountResponse {
}
