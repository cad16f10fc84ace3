package com.fenbetia;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.fenbetia.spi.ElapsedTimer;

/**
 * Reads server responses.
 */
final class ResponseUtils
{
    private ResponseUtils()
    {
    }

    /**
     * A response is an error when there is none or it holds no elements.
     */
    static boolean isError(Element element)
    {
        if (element == null)
            return true;

        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE)
                return false;
        }
        return true;
    }

    /**
     * Reads every element named label within the response as one location, from its
     * name, latitude, longitude, accuracy and altitude attributes.  Each location is
     * stamped with the given timer, the context's sequence and its index in the list.
     * A location that lacks its latitude or longitude is kept only when force is set.
     */
    static List<LocationData> parseScanResults(Element element,
                                               String label,
                                               ElapsedTimer now,
                                               ScanContext context,
                                               boolean force)
    {
        List<LocationData> results = new ArrayList<LocationData>();
        NodeList nodes = element.getElementsByTagName(label);

        for (int i = 0; i < nodes.getLength(); i++)
        {
            Element node = (Element) nodes.item(i);

            boolean complete = node.hasAttribute(LATITUDE) && node.hasAttribute(LONGITUDE);
            if (!complete && !force)
                continue;

            LocationData data = new LocationData();
            data.setName(node.getAttribute(NAME));
            if (node.hasAttribute(LATITUDE))
                data.setLatitude(doubles.parse(node.getAttribute(LATITUDE)));
            if (node.hasAttribute(LONGITUDE))
                data.setLongitude(doubles.parse(node.getAttribute(LONGITUDE)));
            if (node.hasAttribute(ACCURACY))
                data.setAccuracy(integers.parse(node.getAttribute(ACCURACY)));
            if (node.hasAttribute(ALTITUDE))
                data.setAltitude(doubles.parse(node.getAttribute(ALTITUDE)));

            data.setTimer(now);
            data.setSequence(context.getSequence());
            data.setIndex(results.size());

            results.add(data);
        }

        return results;
    }

    private static final String NAME = "name";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String ACCURACY = "accuracy";
    private static final String ALTITUDE = "altitude";

    private static final Parser<Double> doubles = new DoubleParser();
    private static final Parser<Integer> integers = new IntegerParser();
}
