package com.fenbetia;

import org.w3c.dom.Element;

import com.fenbetia.spi.ElapsedTimer;

/**
 * Interprets an XML element and returns a status together with a value.
 */
interface ElementParser<T>
{
    Result2<WpsStatus, T> parse(Element element, ElapsedTimer now, long timestamp);
}
