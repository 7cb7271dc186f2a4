package com.pridevia.childs.fragments;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pridevia.childs.activities.PhotoViewActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsDetailFragment$JavaScriptInterface {
	Context context;

	NewsDetailFragment$JavaScriptInterface(NewsDetailFragment newsDetailFragment, Context c) {
		fragment = newsDetailFragment;
		context = c;
	}

	@JavascriptInterface
	public void openImages(String image, String p) {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(image.split(";;;")));
		Intent intent = new Intent(fragment.h(), PhotoViewActivity.class);
		intent.putStringArrayListExtra("images", list);
		intent.putExtra("position", Integer.valueOf(p));
		intent.putExtra("title", fragment.g().getString("title"));
		fragment.h().startActivity(intent);
	}

	public void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}

	final NewsDetailFragment fragment;
}
