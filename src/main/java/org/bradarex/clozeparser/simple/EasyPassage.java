/*
 * Wraps StructuredReader in the Maker calls. tokenized reduces a passage and keeps its chain and
 * its underscore runs; set and setMap fill runs with span-wrapped text; concat joins the chain
 * inside html5TemplateDecorator. tokenized must come first, or the other calls throw
 * NullPointerException.
 */
package org.bradarex.clozeparser.simple;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.bradarex.clozeparser.decorator.Html5TemplateDecorator;
import org.bradarex.clozeparser.decorator.SpanDecorator;
import org.bradarex.clozeparser.parser.StructuredReader;
import org.bradarex.clozeparser.parser.TokenElement;

public class EasyPassage implements Maker {

    /**
     * head of tokenElement linked list
     */
    private TokenElement tokenElement;

    /**
     * For saving underlined tokens.
     */
    private ArrayList<TokenElement> underlinedTokenElements;

    /**
     * Decorator applied to the text filled into an underlined token.
     */
    private SpanDecorator spanDecorator = new SpanDecorator();

    /**
     * Decorator applied to the whole joined passage.
     */
    private Html5TemplateDecorator html5TemplateDecorator = new Html5TemplateDecorator();

    @Override
    public EasyPassage tokenized(String passage) {
        StructuredReader structuredReader = new StructuredReader();
        structuredReader.setInputToken(passage).readInput();
        tokenElement = structuredReader.reduceNodes();
        underlinedTokenElements = structuredReader.filterUnderlinedTokenElements();
        return this;
    }

    public ArrayList<TokenElement> getUnderlinedTokenElements() {
        return underlinedTokenElements;
    }

    @Override
    public EasyPassage set(int serial, String text) {
        // The argument is a zero-based list index, not the run's 1-based serial: set(0, ...) fills
        // the run with serial 1, and an index past the last run throws IndexOutOfBoundsException.
        // Filling the same run again replaces the earlier text.
        TokenElement underlinedTokenElement = underlinedTokenElements.get(serial);
        underlinedTokenElement.editTokenWithDecorator(spanDecorator, text);
        return this;
    }

    @Override
    public Maker setMap(Map<Integer, String> map){
        // Each entry edits a separate run, so the map's iteration order does not change the
        // result.
        final Set<Map.Entry<Integer, String>> entries = map.entrySet();
        for (Map.Entry<Integer, String> entry :
                entries) {
            Integer key = entry.getKey();
            String value = entry.getValue();
            set(key, value);
        }
        return this;
    }
    @Override
    public String concat() {
        return tokenElement.concatAllWitDecorator(html5TemplateDecorator);
    }
}
