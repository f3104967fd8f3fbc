/*
 * Hand-run checks of the parser on Data.PASSAGE_SIX. testOne reads and reduces the passage and
 * prints the rejoined text. test2 and test3 reuse that flow to overwrite the first two blanks with
 * plain or span-wrapped text. main fills four blanks through EasyPassage and prints the decorated
 * page.
 */
package org.bradarex.clozeparser.testcase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bradarex.clozeparser.decorator.Html5TemplateDecorator;
import org.bradarex.clozeparser.decorator.SpanDecorator;
import org.bradarex.clozeparser.parser.StructuredReader;
import org.bradarex.clozeparser.parser.TokenElement;
import org.bradarex.clozeparser.simple.EasyPassage;

public class ClozeContentMain {

	public static StructuredReader testOne() {
		StructuredReader structuredReader = new StructuredReader();
		structuredReader.setInputToken(Data.PASSAGE_SIX).readInput();
		TokenElement reduceHead = structuredReader.reduceNodes();
		System.out.println("\n=====================================\n");
		// Only walks to the last node; nothing is printed inside this loop.
		while (reduceHead.hasNext()) {
			reduceHead = reduceHead.getNext();
		}
		System.out.println("\n=====================================\n");
		reduceHead = structuredReader.getHead();
		String concatResult = reduceHead.concatRecursive();
		System.out.println(concatResult);
		System.out.println("\n=====================================\n");
		return structuredReader;
	}

	public static void test2(String[] args) {
		final StructuredReader structuredReader = testOne();
		final ArrayList<TokenElement> tokenElements = structuredReader.filterUnderlinedTokenElements();
		// Indices 0 and 1 are the runs with serials 1 and 2; editToken shifts the start offsets of
		// all later nodes.
		tokenElements.get(0).editToken("KKK");
		tokenElements.get(1).editToken("HAHAHAHA");

		// The reader has already reduced this input, so this returns the head unchanged, and the
		// loop prints each node with its shifted positionStart.
		TokenElement reduceHead = structuredReader.reduceNodes();
		while (reduceHead.hasNext()) {
			reduceHead = reduceHead.getNext();
			System.out.println(reduceHead);
		}
		String concatResult = structuredReader.getHead().concatRecursive();
		System.out.println(concatResult);
		System.out.println("\n=====================================\n");
	}

	public static void test3(String[] args) {
		SpanDecorator spanDecorator = new SpanDecorator();
		Html5TemplateDecorator decorator = new Html5TemplateDecorator();
		StructuredReader structuredReader = new StructuredReader();
		structuredReader.setInputToken(Data.PASSAGE_SIX).readInput();
		TokenElement reduceHead = structuredReader.reduceNodes();
		final ArrayList<TokenElement> tokenElements = structuredReader.filterUnderlinedTokenElements();
		tokenElements.get(0).editTokenWithDecorator(spanDecorator,"KKK");
		tokenElements.get(1).editTokenWithDecorator(spanDecorator,"HAHAHAHA");
		// reduceHead is the head sentinel, so this joins the whole edited passage before wrapping
		// it.
		String concatResult = reduceHead.concatAllWitDecorator(decorator);
		System.out.println(concatResult);
		System.out.println("\n=====================================\n");
	}

	public static void main(String[] args) {
		// Keys 0 to 3 fill the first four blanks. Only underscores form a run, so the digit after
		// each blank stays: the span around "drew" is followed by "1". Blanks 5 to 10 keep their
		// underscores.
		final Map<Integer, String> stringStringMap = new HashMap<>();
		stringStringMap.put(0,"drew");
		stringStringMap.put(1,"people");
		stringStringMap.put(2,"about");
		stringStringMap.put(3,"who");
		EasyPassage passage=new EasyPassage();

		passage.tokenized(Data.PASSAGE_SIX);

		passage.setMap(stringStringMap);

		System.out.println(passage.concat());
	}
}
