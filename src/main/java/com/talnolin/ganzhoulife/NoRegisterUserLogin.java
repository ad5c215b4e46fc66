/*
 * Activity that only runs the base onCreate and sets no content of its own.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;

import com.talnolin.ganzhoulife.module.BaseActivity;

public class NoRegisterUserLogin extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
