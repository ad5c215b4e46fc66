package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Root;

/**
 * Read by getPhotoDetail/comment/supportPhoto, which nobody calls; it maps no elements.
 */
@Root(name = "response")
public class getPhotoDetailResponse {
}
