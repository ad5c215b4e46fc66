/*
 * Stores one serializable settings object, which holds a single JSON string, in a fixed file using
 * Java object serialization. get() reads that file back. If the file is absent, get() creates the
 * directory, writes a fresh empty instance and returns it. save() overwrites the file with this
 * instance.
 */
package com.talnolin.ganzhoulife.service;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CommonData implements Serializable {
	private static final long serialVersionUID = 19117284301849519L;
	@SuppressLint("SdCardPath")
	public static String filePath = "/data/data/com.alvitix.hkx/";// 存储数据的文件地址

	// 存储设置，这里可以转为json或XML或.properties等格式文件
	public void save() throws IOException {
		// The directory is created first because createNewFile throws IOException when the parent
		// directory is missing.
		File f = new File(filePath + "commonData.dat");
		if (!f.exists()) {
			createPath(filePath);
			f.createNewFile();
		}
		ObjectOutputStream out = null;
		out = new ObjectOutputStream(new FileOutputStream(filePath
				+ "commonData.dat"));
		out.writeObject(this);
		out.close();
	}

	/**
	 * 创建文件目录
	 */
	public static void createPath(String path) {
		File file = new File(path);
		// mkdir creates only the last path element, not any missing parents.
		if (!file.exists())
			file.mkdir();
	}

	/**
	 * 读取配置文件对象
	 */
	public static CommonData get() {
		File f = new File(filePath + "commonData.dat");
		// If reading or casting fails, get() returns a new empty instance.
		CommonData commonData = null;
		if (!f.exists()) {
			createPath(filePath);
			commonData = new CommonData();
			try {
				commonData.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
			f = new File(filePath + "commonData.dat");
		} else {
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(new FileInputStream(filePath
						+ "commonData.dat"));
				commonData = (CommonData) in.readObject();
				in.close();
			} catch (Exception e) {
				commonData = new CommonData();
				e.printStackTrace();
			}
		}
		return commonData;
	}

	private String priJson;

	/**
	 * @return the priJson
	 */
	public String getPriJson() {
		return priJson;
	}

	/**
	 * @param priJson
	 *            the priJson to set
	 */
	public void setPriJson(String priJson) {
		this.priJson = priJson;
	}

}
