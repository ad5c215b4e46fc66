/*
 * Holds a fixed menu entry: every field is set once in the constructor and there are no setters,
 * so changing an entry means building a new one.
 */
package com.talnolin.ganzhoulife.vo;

/**
 * A menu row: id, icon resource, label, and whether it has no sub-menu.
 */
public class FunctionModule {
	private int functionId;
	private int imgRes;
	private String name;
	private boolean leaf;

	public FunctionModule(int functionId, int imgRes, String name, boolean leaf) {
		this.functionId = functionId;
		this.imgRes = imgRes;
		this.name = name;
		this.leaf = leaf;
	}

	public int getFunctionId() {
		return functionId;
	}

	public int getImgRes() {
		return imgRes;
	}

	public String getName() {
		return name;
	}

	public boolean isLeaf() {
		return leaf;
	}
}
