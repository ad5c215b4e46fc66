package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Root;

/**
 * Read by getPhotoList/getUserPhotoList, which nobody calls; it maps no elements.
 */
@Root(name = "response")
public class GetPhotoListResponse {
}
