package com.quavolin.trazandro;

/**
 * One suggestion. objectName is the text the adapter puts in the row.
 */
public class MyObject {

	/*Definimos una propiedad pública */
	public String objectName;
	 
	/*Construimos una clase elemento */
	public MyObject(String objectName) {
	    this.objectName = objectName;
	}


}
