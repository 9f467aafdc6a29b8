package com.yy.leopard.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Html.fromHtml with a tag handler that also gets each tag's attributes (Html.TagHandler gets
 * none). The parser puts itself between the XML reader and Html's converter: every element is
 * offered to the handler first; elements it does not take go on to Html as usual.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    public interface TagHandler {
        /**
         * Returns true when it handled the opening tag itself. On closing, attributes is null.
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    /**
     * Html calls handleTag for this unknown leading tag first, which lets the parser hook in
     * before the first real element.
     */
    private static final String HOOK_TAG = "htmlparserhook";

    private final TagHandler mHandler;
    private final ArrayDeque<Boolean> mHandledStack = new ArrayDeque<>();
    private ContentHandler mWrapped;
    private Editable mText;

    private HtmlParser(TagHandler handler) {
        mHandler = handler;
    }

    @SuppressWarnings("deprecation")
    public static Spanned parse(String html, TagHandler handler) {
        return Html.fromHtml("<" + HOOK_TAG + "/>" + (html == null ? "" : html), null, new HtmlParser(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (mWrapped == null) {
            mText = output;
            mWrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // the hook tag's own end element still comes through endElement
            mHandledStack.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        boolean handled = mHandler.handleTag(true, localName, mText, atts);
        mHandledStack.addLast(handled);
        if (!handled) {
            mWrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        boolean handled = mHandledStack.isEmpty() ? false : mHandledStack.removeLast();
        if (handled) {
            mHandler.handleTag(false, localName, mText, null);
        } else {
            mWrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        mWrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mWrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mWrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mWrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mWrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mWrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mWrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mWrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mWrapped.skippedEntity(name);
    }
}
