/*
 * Thin DOM helpers: parseDocument turns a whole XML string into a Document, using a fresh default
 * DocumentBuilderFactory on each call, and getElementValue pulls one element's text from a node
 * already parsed.
 */
package com.pridevia.childs.utils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses the XML answers of the web services.
 */
public final class XmlParser {

	/**
	 * Returns null when the text does not parse.
	 */
	public Document parseDocument(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			// Any failure, whether bad XML or parser setup, prints the stack trace and yields
			// null, so callers must check for null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The text of the first child element with that tag, or "" when there is none.
	 */
	public String getElementValue(Element item, String tag) {
		// getElementsByTagName searches all descendants at any depth, in document order, so a
		// nested element with the same tag can be the one returned.
		NodeList nl = item.getElementsByTagName(tag);
		if (nl.getLength() == 0)
			return "";
		// getTextContent joins the text of every node below the match.
		return nl.item(0).getTextContent();
	}
}
