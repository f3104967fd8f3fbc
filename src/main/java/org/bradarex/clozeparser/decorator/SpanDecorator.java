/*
 * Wraps text in an inline-styled span with a fixed class and one space on each side of the text;
 * MessageFormat puts the text where {0} stands.
 */
package org.bradarex.clozeparser.decorator;

import java.text.MessageFormat;

/**
 * Decorator to decorate an inner text into a span tag.
 */
public class SpanDecorator implements Decorator {
    @Override
    public String decorate(String innerText) {
        String result = MessageFormat.format("<span class=\"underlined_text\" style=\"\n" +
                "    color: #20BA93;\n" +
                "    text-decoration: underline;\n" +
                "    text-decoration-color: black;\n" +
                "\"> {0} </span>", innerText);

        return result;
    }
}
