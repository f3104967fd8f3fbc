package org.bradarex.clozeparser.simple;

import java.util.Map;

/**
 * Call tokenized first. set and concat work on the tokens it builds.
 */
public interface Maker {
    /**
     * Splits the passage into runs of underscores and runs of other characters, as TokenElements.
     */
    Maker tokenized(String passage);

    /**
     * Using specified decorator to edit input text.
     */
    Maker set(int index, String input);

    /**
     * Calls set for every entry of the map.
     */
    Maker setMap(Map<Integer, String> processCollection);

    /**
     * Joins and returns
     */
    String concat();
}
