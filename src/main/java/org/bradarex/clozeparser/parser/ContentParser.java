/*
 * Collapses the chain of one-character nodes that StructuredReader builds into runs of a single
 * type, then numbers the underscore runs. The run list stays null until reduceThem runs, and each
 * call replaces it.
 */
package org.bradarex.clozeparser.parser;

import java.util.ArrayList;

public class ContentParser {

    public ArrayList<TokenElement> underlinedTokenElements = null;

    /**
     * reduce chain element, at last, output a linked List, with a sequence of type[character|underline]
     */
    public TokenElement reduceThem(TokenElement head) {
        // Starts after the head sentinel. Each neighbour of the same type is merged into _this and
        // unlinked, so _this stays put until a node of another type follows; for example "a__b"
        // becomes a, "__" (count 2), b.
        TokenElement _this = head.getNext();
        while (_this != null && _this.hasNext()) {
            TokenElement next = _this.getNext();
            if (next == null) {
                return head;
            }
            if (next.getType() == _this.getType()) {
                _this.appendToken(next.getCurrentToken()).setNext(next.getNext()).increaseCount();
            } else {
                _this = next;

            }
        }
        // Step 2: map the underlineTypeTokenList
        int serial = 0;
        // Serials start at 1 in chain order, so the run with serial n sits at list index n - 1;
        // empty input leaves the list empty.
        TokenElement elem = head.getNext();
        underlinedTokenElements = new ArrayList<>();
        while (elem != null) {
            if (elem.getType() == TokenElement.Type.TYPE_UNDERLINE) {
                ++serial;
                elem.setSerial(serial);

                underlinedTokenElements.add(elem);
            }
            elem = elem.getNext();
        }
        return head;
    }

    public ArrayList<TokenElement> getUnderlinedTokenElements() {
        return underlinedTokenElements;
    }
}
