package org.bradarex.clozeparser.decorator;

/**
 * Implementations receive the joined or filled-in text and return it wrapped in markup.
 */
public interface Decorator {

    /**
     * Wraps the inner text into a template html tag.
     */
    String decorate(String innerText);
}
