// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** Raises <prefix>_startelement and <prefix>_endelement; Parents holds the open elements around the current one. */
public class SaxParser {
	public List Parents;
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents = new List();
		Parents.Initialize();
	}
	public void Parse(InputStream in, String eventPrefix) throws Exception {
		final String prefix = eventPrefix.toLowerCase(BA.cul);
		SAXParserFactory.newDefaultInstance().newSAXParser().parse(in, new DefaultHandler() {
			StringBuilderWrapper text = new StringBuilderWrapper();
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				text = new StringBuilderWrapper();
				AttributesWrapper a = new AttributesWrapper();
				a.attributes = attributes;
				ba.raiseEvent(null, prefix + "_startelement", uri, qName, a);
				Parents.Add(qName);
			}
			@Override
			public void characters(char[] ch, int start, int length) {
				text.sb.append(ch, start, length);
			}
			@Override
			public void endElement(String uri, String localName, String qName) {
				Parents.RemoveAt(Parents.getSize() - 1);
				ba.raiseEvent(null, prefix + "_endelement", uri, qName, text);
			}
		});
	}
	/**
	 * There are no accessors here, unlike B4A's Attributes with GetValue2 and Size, so handlers
	 * cannot read attribute values.
	 */
	public static class AttributesWrapper {
		Attributes attributes;
	}
}
