/*
 * An autocomplete field that gives the built-in filter an empty string instead of the typed text,
 * so the adapter's items are offered without being narrowed by the widget. The constructors only
 * pass through to the superclass.
 */
package com.quavolin.trazandro;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {
 
	public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
	       super(context, attrs, defStyle);
	}
	
	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
	       super(context, attrs);
	}
	
	public CustomAutoCompleteView(Context context) {
	       super(context);
	}
	
	 
	  /**
	  * this is how to disable AutoCompleteTextView filter
	  * @param text
	  * @param keyCode
	  */
	  @Override
	  protected void performFiltering(CharSequence text, int keyCode) {
	  super.performFiltering("", keyCode);
	  
	  
	  }
	
	
}
